/*
 * Builds ProfileRealtyDraftsViewModel objects for Dagger from three providers: the main router,
 * the apartment repository and the currency holder. The constructor only stores the providers.
 * Nothing is resolved until get() runs. Each get() reads all three providers again and passes the
 * results to newInstance, so every call returns a new view model. Whether the dependencies are
 * shared between calls depends on how they are bound elsewhere. create() is the static way to
 * build this factory, and newInstance() serves callers that already hold the dependencies.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.drafts;

import com.jalvomex.sdk.repository.ApartmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.currency.CurrencyHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class ProfileRealtyDraftsViewModel_Factory implements Factory<ProfileRealtyDraftsViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<CurrencyHolder> currencyHolderProvider;

  public ProfileRealtyDraftsViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<CurrencyHolder> currencyHolderProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.currencyHolderProvider = currencyHolderProvider;
  }

  @Override
  public ProfileRealtyDraftsViewModel get() {
    // Providers are read left to right, and the values must match the constructor's parameter
    // order.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), currencyHolderProvider.get());
  }

  public static ProfileRealtyDraftsViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<CurrencyHolder> currencyHolderProvider) {
    return new ProfileRealtyDraftsViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, currencyHolderProvider);
  }

  public static ProfileRealtyDraftsViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, CurrencyHolder currencyHolder) {
    return new ProfileRealtyDraftsViewModel(mainRouter, apartmentRepository, currencyHolder);
  }
}
