package kz.fenvivik.flatfy.ui.gallery.fullscreen;

import dagger.internal.Factory;

/**
 * Factory for the constant true marker of the KeyModule.
 */
public final class GalleryFullscreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, since the factory holds no state.
   */
  public static GalleryFullscreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GalleryFullscreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the instance is created on first use of create(), with thread safety from class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final GalleryFullscreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GalleryFullscreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
