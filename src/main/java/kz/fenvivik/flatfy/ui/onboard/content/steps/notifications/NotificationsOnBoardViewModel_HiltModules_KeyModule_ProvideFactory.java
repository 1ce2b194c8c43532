/*
 * Supplies the key module's constant flag as a boxed Boolean through one shared factory instance
 * that holds no state.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.notifications;

import dagger.internal.Factory;

public final class NotificationsOnBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NotificationsOnBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationsOnBoardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the single instance until create first runs, and the JVM's
   * lazy, thread-safe class initialization guards that step.
   */
  private static final class InstanceHolder {
    private static final NotificationsOnBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsOnBoardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
