/*
 * Supplies KeyModule's true flag as a Dagger Factory of Boolean. create always returns one shared
 * instance, which the nested holder class builds only on first use. get boxes the value that the
 * static provide forwards.
 */
package kz.fenvivik.flatfy.ui.feedback.success;

import dagger.internal.Factory;

public final class FeedbackSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeedbackSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeedbackSuccessViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FeedbackSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
