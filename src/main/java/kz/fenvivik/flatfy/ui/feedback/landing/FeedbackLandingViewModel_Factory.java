/*
 * Builds FeedbackLandingViewModel objects for Dagger from four providers: a MainRouter, a
 * UserRepository, an AppFeedbackLandingAnalytics object and a SavedStateHandle. The create method
 * stores the providers in a new factory. The get method draws one value from each provider and
 * hands them to newInstance, which runs the view model constructor.
 */
package kz.fenvivik.flatfy.ui.feedback.landing;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.AppFeedbackLandingAnalytics;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FeedbackLandingViewModel_Factory implements Factory<FeedbackLandingViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppFeedbackLandingAnalytics> appFeedbackLandingAnalyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FeedbackLandingViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppFeedbackLandingAnalytics> appFeedbackLandingAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appFeedbackLandingAnalyticsProvider = appFeedbackLandingAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FeedbackLandingViewModel get() {
    // Reads the providers left to right, once per call, so each get builds a new view model. The
    // argument order must match newInstance and the constructor.
    return newInstance(mainRouterProvider.get(), userRepositoryProvider.get(), appFeedbackLandingAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the single shared KeyModule factory instance.
   */
  public static FeedbackLandingViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppFeedbackLandingAnalytics> appFeedbackLandingAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FeedbackLandingViewModel_Factory(mainRouterProvider, userRepositoryProvider, appFeedbackLandingAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, bypassing the
   * providers.
   */
  public static FeedbackLandingViewModel newInstance(MainRouter mainRouter,
      UserRepository userRepository, AppFeedbackLandingAnalytics appFeedbackLandingAnalytics,
      SavedStateHandle savedStateHandle) {
    return new FeedbackLandingViewModel(mainRouter, userRepository, appFeedbackLandingAnalytics, savedStateHandle);
  }
}
