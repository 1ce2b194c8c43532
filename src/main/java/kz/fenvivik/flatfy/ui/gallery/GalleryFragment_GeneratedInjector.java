package kz.fenvivik.flatfy.ui.gallery;

/**
 * Declares the hook through which a GalleryFragment receives its injected dependencies.
 */
public interface GalleryFragment_GeneratedInjector {
  void injectGalleryFragment(GalleryFragment galleryFragment);
}
