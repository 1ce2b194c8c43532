/*
 * Builds FeedbackCallViewModel objects for Dagger from a MainRouter, PhoneCallFeedbackAnalytics
 * and a SavedStateHandle. The constructor stores one provider per dependency; get() resolves all
 * three and passes them to newInstance, which calls the view model constructor. create() is a
 * static shortcut to the constructor, and newInstance can be used directly with ready values.
 */
package kz.fenvivik.flatfy.ui.feedback.call;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.PhoneCallFeedbackAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FeedbackCallViewModel_Factory implements Factory<FeedbackCallViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  /**
   * Sits between the router and the saved state in every parameter list here, matching the
   * FeedbackCallViewModel constructor call.
   */
  private final Provider<PhoneCallFeedbackAnalytics> phoneCallFeedbackAnalyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FeedbackCallViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<PhoneCallFeedbackAnalytics> phoneCallFeedbackAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.phoneCallFeedbackAnalyticsProvider = phoneCallFeedbackAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FeedbackCallViewModel get() {
    // Providers are resolved left to right, router first, then analytics, then saved state; each
    // call builds a new view model.
    return newInstance(mainRouterProvider.get(), phoneCallFeedbackAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  public static FeedbackCallViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<PhoneCallFeedbackAnalytics> phoneCallFeedbackAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FeedbackCallViewModel_Factory(mainRouterProvider, phoneCallFeedbackAnalyticsProvider, savedStateHandleProvider);
  }

  public static FeedbackCallViewModel newInstance(MainRouter mainRouter,
      PhoneCallFeedbackAnalytics phoneCallFeedbackAnalytics, SavedStateHandle savedStateHandle) {
    // The same construction path get() uses, so building directly or through the providers gives
    // identical wiring.
    return new FeedbackCallViewModel(mainRouter, phoneCallFeedbackAnalytics, savedStateHandle);
  }
}
