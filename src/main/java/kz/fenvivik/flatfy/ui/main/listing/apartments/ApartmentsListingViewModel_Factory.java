/*
 * Builds ApartmentsListingViewModel instances for Dagger from thirteen providers. They cover
 * routing, the apartment, filter and geo repositories, preferences, sort state, the favorites and
 * user-realties use cases, a favorite toggle, two analytics trackers and a currency holder. The
 * constructor and create only keep the providers. Each call to get resolves every provider and
 * passes the results by position to newInstance, which calls the view model constructor. Adding or
 * removing a view model dependency means changing the fields, constructor, create, get and
 * newInstance together, keeping one order throughout.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.FlatsListAnalytics;
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.core.currency.CurrencyHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle;
import kz.fenvivik.flatfy.ui.main.listing.SortTypeHolder;

/**
 * Dagger obtains view models only through get. The static create and newInstance let other code
 * build a factory or a view model without an existing instance.
 */
public final class ApartmentsListingViewModel_Factory implements Factory<ApartmentsListingViewModel> {
  /**
   * Each provider field is read only in get, so no dependency is created when the factory itself
   * is built.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  /**
   * ListingViewModel_Factory also asks for a SortTypeHolder. Whether the two view models see the
   * same holder depends on how that binding is scoped, not on either factory.
   */
  private final Provider<SortTypeHolder> sortTypeHolderProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  /**
   * FavoriteToggle comes from the app's favorites package, while the favorites use case above
   * comes from the SDK. The two are separate bindings, resolved independently on each get.
   */
  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  /**
   * The favorites and flats-list analytics providers are independent inputs, and each get resolves
   * both.
   */
  private final Provider<FlatsListAnalytics> flatsListAnalyticsProvider;

  /**
   * CurrencyHolder comes from the app's core currency package. Like every other dependency, it is
   * fetched anew from its provider on each get.
   */
  private final Provider<CurrencyHolder> currencyHolderProvider;

  /**
   * A second JalvomexPreferences provider sits next to preferencesProvider. Both resolve the same
   * binding, so an unscoped binding hands the view model two separate objects.
   */
  private final Provider<JalvomexPreferences> jalvomexPreferencesProvider;

  /**
   * The parameter order must match the view model constructor exactly. Two parameters share the
   * JalvomexPreferences type, so swapping them compiles and goes unnoticed.
   */
  public ApartmentsListingViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<FlatsListAnalytics> flatsListAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<JalvomexPreferences> jalvomexPreferencesProvider) {
    // The constructor only stores the providers and calls none of them, so building the factory
    // never triggers construction of a dependency.
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.sortTypeHolderProvider = sortTypeHolderProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.favoriteToggleProvider = favoriteToggleProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.flatsListAnalyticsProvider = flatsListAnalyticsProvider;
    this.currencyHolderProvider = currencyHolderProvider;
    this.jalvomexPreferencesProvider = jalvomexPreferencesProvider;
  }

  @Override
  public ApartmentsListingViewModel get() {
    // Arguments are evaluated left to right in constructor order. An exception from any provider
    // stops the remaining calls, and no view model is returned. A successful call always returns a
    // new view model.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), geoRepositoryProvider.get(), preferencesProvider.get(), sortTypeHolderProvider.get(), favoriteUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), favoriteToggleProvider.get(), favoritesAnalyticsProvider.get(), flatsListAnalyticsProvider.get(), currencyHolderProvider.get(), jalvomexPreferencesProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same parameters in the same order. It returns
   * a new factory on every call, unlike the shared-instance create of the key factories.
   */
  public static ApartmentsListingViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<FlatsListAnalytics> flatsListAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<JalvomexPreferences> jalvomexPreferencesProvider) {
    return new ApartmentsListingViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, geoRepositoryProvider, preferencesProvider, sortTypeHolderProvider, favoriteUseCaseProvider, userRealtiesUseCaseProvider, favoriteToggleProvider, favoritesAnalyticsProvider, flatsListAnalyticsProvider, currencyHolderProvider, jalvomexPreferencesProvider);
  }

  /**
   * The fifth and thirteenth arguments are both JalvomexPreferences and are passed straight through
   * in this order.
   */
  public static ApartmentsListingViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, FilterRepository filterRepository,
      GeoRepository geoRepository, JalvomexPreferences preferences, SortTypeHolder sortTypeHolder,
      FavoriteApartmentsUseCase favoriteUseCase, UserRealtiesUseCase userRealtiesUseCase,
      FavoriteToggle favoriteToggle, FavoritesAnalytics favoritesAnalytics,
      FlatsListAnalytics flatsListAnalytics, CurrencyHolder currencyHolder,
      JalvomexPreferences jalvomexPreferences) {
    // newInstance performs no injection, so a caller using it directly must supply all thirteen
    // values.
    return new ApartmentsListingViewModel(mainRouter, apartmentRepository, filterRepository, geoRepository, preferences, sortTypeHolder, favoriteUseCase, userRealtiesUseCase, favoriteToggle, favoritesAnalytics, flatsListAnalytics, currencyHolder, jalvomexPreferences);
  }
}
