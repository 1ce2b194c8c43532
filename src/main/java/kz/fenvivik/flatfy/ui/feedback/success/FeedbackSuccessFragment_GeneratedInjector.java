/*
 * Declares the method a Dagger component implements to inject the fields of a
 * FeedbackSuccessFragment.
 */
package kz.fenvivik.flatfy.ui.feedback.success;

public interface FeedbackSuccessFragment_GeneratedInjector {
  void injectFeedbackSuccessFragment(FeedbackSuccessFragment feedbackSuccessFragment);
}
