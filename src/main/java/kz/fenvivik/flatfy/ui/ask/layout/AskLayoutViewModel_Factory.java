/*
 * Builds AskLayoutViewModel instances for Dagger from five stored providers. The constructor and
 * create only keep the providers, so no dependency is resolved until get runs. Each get call takes
 * one value from every provider, in the order router, user repository, lead analytics, geo
 * repository, saved state handle, and hands them to newInstance, which constructs a new view model
 * every time.
 */
package kz.fenvivik.flatfy.ui.ask.layout;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.LeadAnalytics;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class AskLayoutViewModel_Factory implements Factory<AskLayoutViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LeadAnalytics> leadAnalyticsProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers without calling any of them, so building the factory creates no
   * dependency.
   */
  public AskLayoutViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider, Provider<GeoRepository> geoRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.leadAnalyticsProvider = leadAnalyticsProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AskLayoutViewModel get() {
    // Resolves all five providers on every call; if any provider's get throws, construction stops
    // before a view model exists.
    return newInstance(mainRouterProvider.get(), userRepositoryProvider.get(), leadAnalyticsProvider.get(), geoRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order; each call returns a
   * separate factory.
   */
  public static AskLayoutViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider, Provider<GeoRepository> geoRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AskLayoutViewModel_Factory(mainRouterProvider, userRepositoryProvider, leadAnalyticsProvider, geoRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Lets a caller that already holds the five dependencies build the view model directly,
   * forwarding them positionally with no checks.
   */
  public static AskLayoutViewModel newInstance(MainRouter mainRouter, UserRepository userRepository,
      LeadAnalytics leadAnalytics, GeoRepository geoRepository, SavedStateHandle savedStateHandle) {
    return new AskLayoutViewModel(mainRouter, userRepository, leadAnalytics, geoRepository, savedStateHandle);
  }
}
