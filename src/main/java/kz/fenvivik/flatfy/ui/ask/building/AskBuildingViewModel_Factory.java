/*
 * Builds AskBuildingViewModel instances for Dagger from five providers: router, geo repository,
 * user repository, saved-state handle and lead analytics. Each get() reads every provider once and
 * hands the values to newInstance, which calls the view model constructor. create() and the public
 * constructor produce the same factory. The argument order is fixed by the constructor and differs
 * from AskDeveloperViewModel_Factory, where lead analytics comes before the saved-state handle.
 */
package kz.fenvivik.flatfy.ui.ask.building;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.LeadAnalytics;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class AskBuildingViewModel_Factory implements Factory<AskBuildingViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LeadAnalytics> leadAnalyticsProvider;

  /**
   * The providers are stored as given and not read here, so none of the dependencies is resolved
   * until get() runs.
   */
  public AskBuildingViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.leadAnalyticsProvider = leadAnalyticsProvider;
  }

  @Override
  public AskBuildingViewModel get() {
    // Each call reads every provider again and builds a new view model; shared instances come only
    // from provider scoping.
    return newInstance(mainRouterProvider.get(), geoRepositoryProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get(), leadAnalyticsProvider.get());
  }

  /**
   * Static entry point that takes the same five providers in the same order as the constructor.
   */
  public static AskBuildingViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider) {
    return new AskBuildingViewModel_Factory(mainRouterProvider, geoRepositoryProvider, userRepositoryProvider, savedStateHandleProvider, leadAnalyticsProvider);
  }

  /**
   * Arguments go straight to the constructor in this order; swapping the two repositories or
   * moving the saved-state handle would need the constructor to match.
   */
  public static AskBuildingViewModel newInstance(MainRouter mainRouter,
      GeoRepository geoRepository, UserRepository userRepository, SavedStateHandle savedStateHandle,
      LeadAnalytics leadAnalytics) {
    return new AskBuildingViewModel(mainRouter, geoRepository, userRepository, savedStateHandle, leadAnalytics);
  }
}
