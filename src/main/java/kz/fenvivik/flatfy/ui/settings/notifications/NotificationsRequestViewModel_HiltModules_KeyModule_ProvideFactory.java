/*
 * Exposes KeyModule.provide as a Dagger factory. get boxes the constant true result as a Boolean,
 * and create returns one shared instance, since the factory has no state.
 */
package kz.fenvivik.flatfy.ui.settings.notifications;

import dagger.internal.Factory;

public final class NotificationsRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NotificationsRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationsRequestViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on the first create call, and the JVM runs that
     * initialization only once, so every caller gets this same instance.
     */
    private static final NotificationsRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
