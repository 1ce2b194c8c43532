/*
 * Declares the one method through which a FeedbackFormFragment receives its injected dependencies.
 */
package kz.fenvivik.flatfy.ui.feedback.form;

public interface FeedbackFormFragment_GeneratedInjector {
  void injectFeedbackFormFragment(FeedbackFormFragment feedbackFormFragment);
}
