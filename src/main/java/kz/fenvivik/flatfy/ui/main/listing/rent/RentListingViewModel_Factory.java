/*
 * Builds RentListingViewModel instances for Dagger from twelve stored providers. create() or the
 * constructor only keeps the providers, and each get() resolves all of them anew and passes the
 * results to newInstance(), which calls the constructor, so every get() yields a new view model.
 * Two of the providers share the type JalvomexPreferences, fifth and twelfth in the order, so the
 * compiler cannot catch them being swapped; only their position keeps them apart.
 */
package kz.fenvivik.flatfy.ui.main.listing.rent;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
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
 * Keeps only final provider references and no cached view model, so repeated get() calls never
 * return the same instance.
 */
public final class RentListingViewModel_Factory implements Factory<RentListingViewModel> {
  /**
   * Like every provider field, read only in get(), never in the constructor or create().
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  /**
   * This field and jalvomexPreferencesProvider carry the same type and are stored and passed as two
   * separate arguments. Their positions must stay distinct when reordering.
   */
  private final Provider<JalvomexPreferences> preferencesProvider;

  /**
   * Sixth argument; it sits between the two JalvomexPreferences providers in every parameter list.
   */
  private final Provider<SortTypeHolder> sortTypeHolderProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<CurrencyHolder> currencyHolderProvider;

  /**
   * Twelfth and last argument everywhere it is passed, while preferencesProvider, of the same
   * type, is fifth.
   */
  private final Provider<JalvomexPreferences> jalvomexPreferencesProvider;

  /**
   * The parameter order must match create() and newInstance(), because the two JalvomexPreferences
   * providers cannot be told apart by type.
   */
  public RentListingViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<JalvomexPreferences> jalvomexPreferencesProvider) {
    // Assignments go by parameter name, so the fifth argument always ends up in
    // preferencesProvider and the twelfth in jalvomexPreferencesProvider; no provider is called
    // here.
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
    this.currencyHolderProvider = currencyHolderProvider;
    // Last assignment; after it every field is set, and since all fields are final the factory
    // never changes again.
    this.jalvomexPreferencesProvider = jalvomexPreferencesProvider;
  }

  /**
   * An exception thrown by any provider propagates before newInstance() runs, and providers later
   * in the list are not called.
   */
  @Override
  public RentListingViewModel get() {
    // Each provider is resolved per call, including both JalvomexPreferences providers
    // independently. The arguments follow the constructor's parameter order.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), geoRepositoryProvider.get(), preferencesProvider.get(), sortTypeHolderProvider.get(), favoriteUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), favoriteToggleProvider.get(), favoritesAnalyticsProvider.get(), currencyHolderProvider.get(), jalvomexPreferencesProvider.get());
  }

  /**
   * Static form of the constructor with the identical parameter list; it adds no caching, so each
   * call returns a separate factory over the same providers.
   */
  public static RentListingViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<JalvomexPreferences> jalvomexPreferencesProvider) {
    // Forwards the arguments unchanged in declared order, keeping preferencesProvider fifth and
    // jalvomexPreferencesProvider twelfth as the constructor expects.
    return new RentListingViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, geoRepositoryProvider, preferencesProvider, sortTypeHolderProvider, favoriteUseCaseProvider, userRealtiesUseCaseProvider, favoriteToggleProvider, favoritesAnalyticsProvider, currencyHolderProvider, jalvomexPreferencesProvider);
  }

  /**
   * Calls the constructor directly with the instances given. Same-typed arguments, preferences and
   * jalvomexPreferences, are bound by position only.
   */
  public static RentListingViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, FilterRepository filterRepository,
      GeoRepository geoRepository, JalvomexPreferences preferences, SortTypeHolder sortTypeHolder,
      FavoriteApartmentsUseCase favoriteUseCase, UserRealtiesUseCase userRealtiesUseCase,
      FavoriteToggle favoriteToggle, FavoritesAnalytics favoritesAnalytics,
      CurrencyHolder currencyHolder, JalvomexPreferences jalvomexPreferences) {
    // Performs no checks of its own, so null or wrongly ordered same-typed arguments reach the
    // RentListingViewModel constructor as given; for example, passing one JalvomexPreferences
    // object in both slots gives the view model that same instance twice.
    return new RentListingViewModel(mainRouter, apartmentRepository, filterRepository, geoRepository, preferences, sortTypeHolder, favoriteUseCase, userRealtiesUseCase, favoriteToggle, favoritesAnalytics, currencyHolder, jalvomexPreferences);
  }
}
