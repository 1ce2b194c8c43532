/*
 * Declares the one method through which a FeedbackCallFormFragment receives its injected
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.feedback.call.form;

public interface FeedbackCallFormFragment_GeneratedInjector {
  void injectFeedbackCallFormFragment(FeedbackCallFormFragment feedbackCallFormFragment);
}
