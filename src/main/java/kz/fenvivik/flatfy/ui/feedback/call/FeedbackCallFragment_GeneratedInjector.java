/*
 * Declares one method that receives a FeedbackCallFragment for member injection.
 */
package kz.fenvivik.flatfy.ui.feedback.call;

public interface FeedbackCallFragment_GeneratedInjector {
  void injectFeedbackCallFragment(FeedbackCallFragment feedbackCallFragment);
}
