/*
 * Serves the KeyModule boolean through Dagger's Factory interface by delegating to
 * KeyModule.provide, which always returns true.
 */
package kz.fenvivik.flatfy.ui.feedback.form;

import dagger.internal.Factory;

public final class FeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out one shared instance, created only when the holder class is first initialized on
    // the first create call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeedbackFormViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
