/*
 * Builds AskDeveloperViewModel instances for Dagger from five providers: router, geo repository,
 * user repository, lead analytics and saved-state handle. Each get() reads every provider once and
 * passes the values to newInstance, which calls the view model constructor. create() and the
 * public constructor give the same factory. Here lead analytics comes before the saved-state
 * handle, the reverse of AskBuildingViewModel_Factory.
 */
package kz.fenvivik.flatfy.ui.ask.developer;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.LeadAnalytics;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class AskDeveloperViewModel_Factory implements Factory<AskDeveloperViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LeadAnalytics> leadAnalyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Providers are only stored here, so no dependency is resolved until get() is called.
   */
  public AskDeveloperViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.leadAnalyticsProvider = leadAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AskDeveloperViewModel get() {
    // A new view model is built and every provider is read again on each call; reuse of a
    // dependency depends on its provider's scope.
    return newInstance(mainRouterProvider.get(), geoRepositoryProvider.get(), userRepositoryProvider.get(), leadAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point that takes the five providers in the same order as the constructor.
   */
  public static AskDeveloperViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AskDeveloperViewModel_Factory(mainRouterProvider, geoRepositoryProvider, userRepositoryProvider, leadAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Arguments go to the constructor in this exact order, with lead analytics fourth and the
   * saved-state handle last.
   */
  public static AskDeveloperViewModel newInstance(MainRouter mainRouter,
      GeoRepository geoRepository, UserRepository userRepository, LeadAnalytics leadAnalytics,
      SavedStateHandle savedStateHandle) {
    return new AskDeveloperViewModel(mainRouter, geoRepository, userRepository, leadAnalytics, savedStateHandle);
  }
}
