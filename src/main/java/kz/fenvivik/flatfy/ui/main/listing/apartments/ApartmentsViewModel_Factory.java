/*
 * Builds ApartmentsViewModel instances for Dagger from nine providers captured at construction.
 * Each get() reads every provider once, left to right in constructor-parameter order, and passes
 * the values to newInstance, which forwards them unchanged to the ApartmentsViewModel constructor.
 * The fourth and ninth providers share the type JalvomexPreferences, so the constructor, create,
 * get and newInstance must all keep that pair in the same positions. The other dependencies are a
 * MainRouter, apartment and building repositories, a SortTypeHolder, a favorites use case and two
 * analytics objects.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.FlatsListAnalytics;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.listing.SortTypeHolder;

public final class ApartmentsViewModel_Factory implements Factory<ApartmentsViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  /**
   * Both this field and jalvomexPreferencesProvider have the type JalvomexPreferences, so the compiler
   * cannot catch it if their order is swapped.
   */
  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<SortTypeHolder> sortTypeHolderProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<FlatsListAnalytics> flatsListAnalyticsProvider;

  /**
   * Its value fills the ninth and final constructor argument; whether it is the same object as the
   * fourth depends on how JalvomexPreferences is scoped.
   */
  private final Provider<JalvomexPreferences> jalvomexPreferencesProvider;

  public ApartmentsViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<FlatsListAnalytics> flatsListAnalyticsProvider,
      Provider<JalvomexPreferences> jalvomexPreferencesProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    // Positions four and nine both take JalvomexPreferences, so these two assignments are kept
    // apart only by parameter name.
    this.preferencesProvider = preferencesProvider;
    this.sortTypeHolderProvider = sortTypeHolderProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.flatsListAnalyticsProvider = flatsListAnalyticsProvider;
    this.jalvomexPreferencesProvider = jalvomexPreferencesProvider;
  }

  @Override
  public ApartmentsViewModel get() {
    // Example: if both JalvomexPreferences fields hold the same provider, the fourth and ninth
    // arguments come from it twice, giving one object if it is scoped or two separate objects if
    // it is not.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), buildingRepositoryProvider.get(), preferencesProvider.get(), sortTypeHolderProvider.get(), favoriteUseCaseProvider.get(), favoritesAnalyticsProvider.get(), flatsListAnalyticsProvider.get(), jalvomexPreferencesProvider.get());
  }

  public static ApartmentsViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<FlatsListAnalytics> flatsListAnalyticsProvider,
      Provider<JalvomexPreferences> jalvomexPreferencesProvider) {
    // Arguments are forwarded in the constructor's order; the two JalvomexPreferences providers
    // would accept each other's position without a type error.
    return new ApartmentsViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, buildingRepositoryProvider, preferencesProvider, sortTypeHolderProvider, favoriteUseCaseProvider, favoritesAnalyticsProvider, flatsListAnalyticsProvider, jalvomexPreferencesProvider);
  }

  /**
   * Both preferences and jalvomexPreferences are JalvomexPreferences; keep them in the constructor's
   * parameter order.
   */
  public static ApartmentsViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, BuildingRepository buildingRepository,
      JalvomexPreferences preferences, SortTypeHolder sortTypeHolder,
      FavoriteApartmentsUseCase favoriteUseCase, FavoritesAnalytics favoritesAnalytics,
      FlatsListAnalytics flatsListAnalytics, JalvomexPreferences jalvomexPreferences) {
    // Forwards all nine values unchanged and unchecked to the ApartmentsViewModel constructor.
    return new ApartmentsViewModel(mainRouter, apartmentRepository, buildingRepository, preferences, sortTypeHolder, favoriteUseCase, favoritesAnalytics, flatsListAnalytics, jalvomexPreferences);
  }
}
