/*
 * Builds DeveloperViewModel objects for Dagger from nine dependencies: a MainRouter, a
 * DeveloperRepository, use cases for favorite buildings, lead actions and user realties, lead and
 * favorites analytics, JalvomexPreferences and a SavedStateHandle. The constructor stores a
 * provider for each; get() resolves all nine and passes them to newInstance, which calls the view
 * model constructor. No dependency is fetched at construction, so building the factory only stores
 * references, and create() is a static shortcut to that constructor.
 */
package kz.fenvivik.flatfy.ui.developer;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.LeadAnalytics;
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase;
import com.jalvomex.sdk.repository.DeveloperRepository;
import com.jalvomex.sdk.usecase.GetLeadActionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class DeveloperViewModel_Factory implements Factory<DeveloperViewModel> {
  /**
   * The nine provider fields mirror the constructor parameters one to one, and get() reads them in
   * this same order when assembling the view model.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<DeveloperRepository> developerRepositoryProvider;

  private final Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider;

  private final Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<LeadAnalytics> leadAnalyticsProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  /**
   * SavedStateHandle is last in the constructor, create() and newInstance alike, matching its
   * position in the DeveloperViewModel constructor call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DeveloperViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<DeveloperRepository> developerRepositoryProvider,
      Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider,
      Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.developerRepositoryProvider = developerRepositoryProvider;
    this.favoriteBuildingsUseCaseProvider = favoriteBuildingsUseCaseProvider;
    this.getLeadActionsUseCaseProvider = getLeadActionsUseCaseProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.leadAnalyticsProvider = leadAnalyticsProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DeveloperViewModel get() {
    // Providers are resolved left to right as listed, so any side effects of building one
    // dependency happen before the next; every call constructs a new view model.
    return newInstance(mainRouterProvider.get(), developerRepositoryProvider.get(), favoriteBuildingsUseCaseProvider.get(), getLeadActionsUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), leadAnalyticsProvider.get(), favoritesAnalyticsProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  public static DeveloperViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<DeveloperRepository> developerRepositoryProvider,
      Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider,
      Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Adds nothing beyond the constructor; it gives callers a static way to build the factory from
    // the nine providers.
    return new DeveloperViewModel_Factory(mainRouterProvider, developerRepositoryProvider, favoriteBuildingsUseCaseProvider, getLeadActionsUseCaseProvider, userRealtiesUseCaseProvider, leadAnalyticsProvider, favoritesAnalyticsProvider, preferencesProvider, savedStateHandleProvider);
  }

  public static DeveloperViewModel newInstance(MainRouter mainRouter,
      DeveloperRepository developerRepository, FavoriteBuildingsUseCase favoriteBuildingsUseCase,
      GetLeadActionsUseCase getLeadActionsUseCase, UserRealtiesUseCase userRealtiesUseCase,
      LeadAnalytics leadAnalytics, FavoritesAnalytics favoritesAnalytics,
      JalvomexPreferences preferences, SavedStateHandle savedStateHandle) {
    // Callers holding ready values can use this directly and skip the providers; get() goes
    // through the same path, so both ways build the view model identically.
    return new DeveloperViewModel(mainRouter, developerRepository, favoriteBuildingsUseCase, getLeadActionsUseCase, userRealtiesUseCase, leadAnalytics, favoritesAnalytics, preferences, savedStateHandle);
  }
}
