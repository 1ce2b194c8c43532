/*
 * Constructs FavoritesViewModel from twelve dependencies: a router, favorite building and
 * apartment use cases, a user realties use case, two analytics objects, a FavoriteToggle, the user
 * activity service, user, apartment and building repositories, and a preferences object. Each
 * dependency arrives as a Provider, which the constructor stores without reading. get() reads all
 * twelve providers and passes the results to newInstance, which calls the FavoritesViewModel
 * constructor, so every get() yields a new view model. create() wraps providers in a new factory,
 * while newInstance skips providers entirely.
 */
package kz.fenvivik.flatfy.ui.main.favorites;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.FavoritesScreenAnalytics;
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.repository.UserRepository;
import com.jalvomex.sdk.service.useractivity.UserActivityService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  /**
   * Providers are held instead of instances so that building the factory creates nothing; each one
   * is resolved only inside get().
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<FavoritesScreenAnalytics> favoritesScreenAnalyticsProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  /**
   * Only stores the twelve providers and calls none of them. A dependency that throws while being
   * created therefore surfaces from get(), not when the factory is built.
   */
  public FavoritesViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<FavoritesScreenAnalytics> favoritesScreenAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<JalvomexPreferences> preferencesProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.favoriteBuildingsUseCaseProvider = favoriteBuildingsUseCaseProvider;
    this.favoriteApartmentsUseCaseProvider = favoriteApartmentsUseCaseProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.favoritesScreenAnalyticsProvider = favoritesScreenAnalyticsProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.favoriteToggleProvider = favoriteToggleProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // All twelve providers are read in the constructor's parameter order, left to right, as Java
    // evaluates arguments. If one throws, the later ones are not read and no view model is
    // created. The twelve types all differ, so any reordering of these arguments fails to compile.
    return newInstance(mainRouterProvider.get(), favoriteBuildingsUseCaseProvider.get(), favoriteApartmentsUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), favoritesScreenAnalyticsProvider.get(), favoritesAnalyticsProvider.get(), favoriteToggleProvider.get(), userActivityServiceProvider.get(), userRepositoryProvider.get(), apartmentRepositoryProvider.get(), buildingRepositoryProvider.get(), preferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor that adds nothing beyond it, so two calls give two
   * independent factories holding the same providers.
   */
  public static FavoritesViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<FavoritesScreenAnalytics> favoritesScreenAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<JalvomexPreferences> preferencesProvider) {
    return new FavoritesViewModel_Factory(mainRouterProvider, favoriteBuildingsUseCaseProvider, favoriteApartmentsUseCaseProvider, userRealtiesUseCaseProvider, favoritesScreenAnalyticsProvider, favoritesAnalyticsProvider, favoriteToggleProvider, userActivityServiceProvider, userRepositoryProvider, apartmentRepositoryProvider, buildingRepositoryProvider, preferencesProvider);
  }

  /**
   * Takes ready instances and passes them straight to the FavoritesViewModel constructor in the
   * same order; get() goes through here, so construction happens in one place. No null checks
   * happen here, so nulls reach the constructor as given.
   */
  public static FavoritesViewModel newInstance(MainRouter mainRouter,
      FavoriteBuildingsUseCase favoriteBuildingsUseCase,
      FavoriteApartmentsUseCase favoriteApartmentsUseCase,
      UserRealtiesUseCase userRealtiesUseCase, FavoritesScreenAnalytics favoritesScreenAnalytics,
      FavoritesAnalytics favoritesAnalytics, FavoriteToggle favoriteToggle,
      UserActivityService userActivityService, UserRepository userRepository,
      ApartmentRepository apartmentRepository, BuildingRepository buildingRepository,
      JalvomexPreferences preferences) {
    return new FavoritesViewModel(mainRouter, favoriteBuildingsUseCase, favoriteApartmentsUseCase, userRealtiesUseCase, favoritesScreenAnalytics, favoritesAnalytics, favoriteToggle, userActivityService, userRepository, apartmentRepository, buildingRepository, preferences);
  }
}
