/*
 * Declares one entry point that receives a GalleryApartmentFragment for member injection.
 */
package kz.fenvivik.flatfy.ui.apartment.realty.gallery;

public interface GalleryApartmentFragment_GeneratedInjector {
  void injectGalleryApartmentFragment(GalleryApartmentFragment galleryApartmentFragment);
}
