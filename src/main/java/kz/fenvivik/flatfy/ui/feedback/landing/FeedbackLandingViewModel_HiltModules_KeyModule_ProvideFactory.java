/*
 * Serves the KeyModule boolean through Dagger's Factory interface by delegating to
 * KeyModule.provide, which always returns true.
 */
package kz.fenvivik.flatfy.ui.feedback.landing;

import dagger.internal.Factory;

public final class FeedbackLandingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeedbackLandingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, which is created only when the holder class is initialized on
    // the first call to create.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeedbackLandingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FeedbackLandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackLandingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
