/*
 * Builds ProfileRealtyPublishedViewModel objects for Dagger from four providers: the main router,
 * the apartment repository, a deep link resolver and the currency holder. The constructor only
 * keeps the providers. Each get() reads every provider again and passes the results to
 * newInstance, so each call yields a new view model, while sharing of the dependencies is decided
 * by their own bindings. create() wraps the providers, and newInstance() builds the view model
 * directly from dependencies already in hand.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.published;

import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.currency.CurrencyHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class ProfileRealtyPublishedViewModel_Factory implements Factory<ProfileRealtyPublishedViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  private final Provider<CurrencyHolder> currencyHolderProvider;

  public ProfileRealtyPublishedViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<CurrencyHolder> currencyHolderProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.deepLinkResolverProvider = deepLinkResolverProvider;
    this.currencyHolderProvider = currencyHolderProvider;
  }

  @Override
  public ProfileRealtyPublishedViewModel get() {
    // The argument order follows the constructor exactly. If the constructor adds or reorders a
    // parameter, this call, the fields, create() and newInstance() all have to change together.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), deepLinkResolverProvider.get(), currencyHolderProvider.get());
  }

  public static ProfileRealtyPublishedViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<CurrencyHolder> currencyHolderProvider) {
    return new ProfileRealtyPublishedViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, deepLinkResolverProvider, currencyHolderProvider);
  }

  public static ProfileRealtyPublishedViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, DeepLinkResolver deepLinkResolver,
      CurrencyHolder currencyHolder) {
    return new ProfileRealtyPublishedViewModel(mainRouter, apartmentRepository, deepLinkResolver, currencyHolder);
  }
}
