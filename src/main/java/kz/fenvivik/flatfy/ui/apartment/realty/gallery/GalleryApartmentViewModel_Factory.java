/*
 * Builds GalleryApartmentViewModel instances from three providers: a router, a deep link resolver
 * and the saved state handle. get pulls one value from each provider, in that order, and passes
 * them to newInstance, which calls the ViewModel constructor. As a result, every get returns a new
 * ViewModel.
 */
package kz.fenvivik.flatfy.ui.apartment.realty.gallery;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.service.deeplink.DeepLinkResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class GalleryApartmentViewModel_Factory implements Factory<GalleryApartmentViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers without null checks, so a null one fails only when get calls it.
   */
  public GalleryApartmentViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.deepLinkResolverProvider = deepLinkResolverProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GalleryApartmentViewModel get() {
    return newInstance(mainRouterProvider.get(), deepLinkResolverProvider.get(), savedStateHandleProvider.get());
  }

  public static GalleryApartmentViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GalleryApartmentViewModel_Factory(mainRouterProvider, deepLinkResolverProvider, savedStateHandleProvider);
  }

  /**
   * Can be called directly with resolved values, bypassing the providers; the argument order must
   * match the ViewModel constructor.
   */
  public static GalleryApartmentViewModel newInstance(MainRouter router,
      DeepLinkResolver deepLinkResolver, SavedStateHandle savedStateHandle) {
    return new GalleryApartmentViewModel(router, deepLinkResolver, savedStateHandle);
  }
}
