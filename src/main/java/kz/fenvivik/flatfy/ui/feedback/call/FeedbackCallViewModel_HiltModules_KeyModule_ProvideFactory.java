/*
 * Supplies the boolean KeyModule contributes for FeedbackCallViewModel: get() boxes provide(),
 * which defers to KeyModule.provide() and so always yields true.
 */
package kz.fenvivik.flatfy.ui.feedback.call;

import dagger.internal.Factory;

public final class FeedbackCallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeedbackCallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeedbackCallViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first access, so INSTANCE is built once, when create()
   * first runs, and shared afterwards.
   */
  private static final class InstanceHolder {
    private static final FeedbackCallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackCallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
