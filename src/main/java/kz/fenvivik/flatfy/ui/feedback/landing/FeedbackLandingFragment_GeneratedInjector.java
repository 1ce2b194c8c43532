/*
 * Declares the one method through which a FeedbackLandingFragment receives its injected
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.feedback.landing;

public interface FeedbackLandingFragment_GeneratedInjector {
  void injectFeedbackLandingFragment(FeedbackLandingFragment feedbackLandingFragment);
}
