/*
 * Builds GalleryViewModel instances for Dagger: the constructor stores a MainRouter provider and a
 * SavedStateHandle provider, and each get asks both for a value and passes them to newInstance,
 * which calls the view model's constructor.
 */
package kz.fenvivik.flatfy.ui.gallery;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class GalleryViewModel_Factory implements Factory<GalleryViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public GalleryViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GalleryViewModel get() {
    // Resolving the providers here instead of in the constructor delays obtaining the dependencies
    // until a view model is requested.
    return newInstance(mainRouterProvider.get(), savedStateHandleProvider.get());
  }

  public static GalleryViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GalleryViewModel_Factory(mainRouterProvider, savedStateHandleProvider);
  }

  public static GalleryViewModel newInstance(MainRouter mainRouter,
      SavedStateHandle savedStateHandle) {
    return new GalleryViewModel(mainRouter, savedStateHandle);
  }
}
