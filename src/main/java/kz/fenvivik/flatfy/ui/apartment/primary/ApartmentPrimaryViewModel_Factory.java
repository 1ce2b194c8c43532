/*
 * Builds ApartmentPrimaryViewModel instances for Dagger from eight providers: router, apartment
 * repository, primary-market details use case, favorites use case, preferences, lead and favorites
 * analytics, and a SavedStateHandle. create and the constructor only store the providers without
 * calling them. Each get call asks every provider for a value and passes the values in constructor
 * order to newInstance, so every call constructs a new view model. newInstance can also be called
 * directly with ready-made dependencies, skipping the providers entirely.
 */
package kz.fenvivik.flatfy.ui.apartment.primary;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.LeadAnalytics;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase;
import com.jalvomex.sdk.usecase.GetPrimaryMarketApartmentDetailsDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApartmentPrimaryViewModel_Factory implements Factory<ApartmentPrimaryViewModel> {
  // Providers are kept instead of values, so each dependency is resolved at every get rather than
  // when the factory is built.
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<GetPrimaryMarketApartmentDetailsDataUseCase> primaryMarketDetailsUseCaseProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<LeadAnalytics> leadAnalyticsProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ApartmentPrimaryViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GetPrimaryMarketApartmentDetailsDataUseCase> primaryMarketDetailsUseCaseProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider, Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.primaryMarketDetailsUseCaseProvider = primaryMarketDetailsUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.leadAnalyticsProvider = leadAnalyticsProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ApartmentPrimaryViewModel get() {
    // Values are fetched in the same order as the constructor parameters. Whether two get calls
    // share an object depends on how each provider is bound, not on this factory.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), primaryMarketDetailsUseCaseProvider.get(), favoriteUseCaseProvider.get(), preferencesProvider.get(), leadAnalyticsProvider.get(), favoritesAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  public static ApartmentPrimaryViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GetPrimaryMarketApartmentDetailsDataUseCase> primaryMarketDetailsUseCaseProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider, Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Static equivalent of the public constructor, storing the same eight providers unchanged.
    return new ApartmentPrimaryViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, primaryMarketDetailsUseCaseProvider, favoriteUseCaseProvider, preferencesProvider, leadAnalyticsProvider, favoritesAnalyticsProvider, savedStateHandleProvider);
  }

  public static ApartmentPrimaryViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository,
      GetPrimaryMarketApartmentDetailsDataUseCase primaryMarketDetailsUseCase,
      FavoriteApartmentsUseCase favoriteUseCase, JalvomexPreferences preferences,
      LeadAnalytics leadAnalytics, FavoritesAnalytics favoritesAnalytics,
      SavedStateHandle savedStateHandle) {
    // Plain constructor call; this method does no null checks on its arguments.
    return new ApartmentPrimaryViewModel(mainRouter, apartmentRepository, primaryMarketDetailsUseCase, favoriteUseCase, preferences, leadAnalytics, favoritesAnalytics, savedStateHandle);
  }
}
