package kz.fenvivik.flatfy.ui.gallery.fullscreen;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

/**
 * Builds GalleryFullscreenViewModel from providers, so every get() call yields a new instance.
 */
public final class GalleryFullscreenViewModel_Factory implements Factory<GalleryFullscreenViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public GalleryFullscreenViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GalleryFullscreenViewModel get() {
    // Dependencies are resolved on each call, in constructor order; nothing is cached here.
    return newInstance(mainRouterProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Stores the providers without calling them, so creating the factory never resolves any
   * dependency.
   */
  public static GalleryFullscreenViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GalleryFullscreenViewModel_Factory(mainRouterProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path that bypasses providers, taking already resolved arguments.
   */
  public static GalleryFullscreenViewModel newInstance(MainRouter mainRouter,
      SavedStateHandle savedStateHandle) {
    return new GalleryFullscreenViewModel(mainRouter, savedStateHandle);
  }
}
