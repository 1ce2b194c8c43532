/*
 * Serves the KeyModule boolean through Dagger's Factory interface by delegating to
 * KeyModule.provide, which always returns true.
 */
package kz.fenvivik.flatfy.ui.feedback.call.form;

import dagger.internal.Factory;

public final class FeedbackCallFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeedbackCallFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance. The holder class is initialized, and the instance created, only
    // on the first call to create.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeedbackCallFormViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FeedbackCallFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackCallFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
