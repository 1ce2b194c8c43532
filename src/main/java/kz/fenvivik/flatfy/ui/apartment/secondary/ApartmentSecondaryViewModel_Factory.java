/*
 * Builds ApartmentSecondaryViewModel instances from eight dependency providers, one per
 * constructor argument. The providers are captured once, through the constructor or the static
 * create method. Each get call then pulls a value from every provider and hands the values to
 * newInstance, which calls the view model constructor. Nothing is cached here, so every get call
 * yields a new view model.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.LeadAnalytics;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase;
import com.jalvomex.sdk.usecase.GetSecondaryMarketApartmentDetailsDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class ApartmentSecondaryViewModel_Factory implements Factory<ApartmentSecondaryViewModel> {
  /**
   * Providers are stored unread, and their get methods run only inside this factory's get, once
   * per view model built.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<GetSecondaryMarketApartmentDetailsDataUseCase> secondaryMarketDetailsUseCaseProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<LeadAnalytics> leadAnalyticsProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  /**
   * The saved state is fetched again on each get like every other dependency, so each view model
   * receives whatever this provider returns at the moment that view model is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers exactly as given, with no null checks and no calls to them.
   */
  public ApartmentSecondaryViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GetSecondaryMarketApartmentDetailsDataUseCase> secondaryMarketDetailsUseCaseProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider, Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.secondaryMarketDetailsUseCaseProvider = secondaryMarketDetailsUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.leadAnalyticsProvider = leadAnalyticsProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Reads the eight providers in constructor order and passes their values by position to
   * newInstance. Adding a dependency means updating the fields, both provider argument lists, this
   * call and newInstance together.
   */
  @Override
  public ApartmentSecondaryViewModel get() {
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), secondaryMarketDetailsUseCaseProvider.get(), favoriteUseCaseProvider.get(), preferencesProvider.get(), leadAnalyticsProvider.get(), favoritesAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, and it returns a fresh factory on every call
   * rather than a shared one.
   */
  public static ApartmentSecondaryViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GetSecondaryMarketApartmentDetailsDataUseCase> secondaryMarketDetailsUseCaseProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider, Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ApartmentSecondaryViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, secondaryMarketDetailsUseCaseProvider, favoriteUseCaseProvider, preferencesProvider, leadAnalyticsProvider, favoritesAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Constructs the view model from values that are already resolved, with the argument order
   * matching the ApartmentSecondaryViewModel constructor exactly.
   */
  public static ApartmentSecondaryViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository,
      GetSecondaryMarketApartmentDetailsDataUseCase getSecondaryMarketApartmentDetailsDataUseCase,
      FavoriteApartmentsUseCase favoriteApartmentsUseCase, JalvomexPreferences jalvomexPreferences,
      LeadAnalytics leadAnalytics, FavoritesAnalytics favoritesAnalytics,
      SavedStateHandle savedStateHandle) {
    return new ApartmentSecondaryViewModel(mainRouter, apartmentRepository, getSecondaryMarketApartmentDetailsDataUseCase, favoriteApartmentsUseCase, jalvomexPreferences, leadAnalytics, favoritesAnalytics, savedStateHandle);
  }
}
