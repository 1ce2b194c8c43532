package kz.fenvivik.flatfy.ui.gallery.fullscreen;

/**
 * Injects the fields of a GalleryFullscreenFragment instance; a component implements this.
 */
public interface GalleryFullscreenFragment_GeneratedInjector {
  void injectGalleryFullscreenFragment(GalleryFullscreenFragment galleryFullscreenFragment);
}
