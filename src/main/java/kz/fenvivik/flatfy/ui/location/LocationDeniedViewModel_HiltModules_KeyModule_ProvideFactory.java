/*
 * Supplies the KeyModule's true value as a Boolean by delegating to the module's static method,
 * and create() hands out one shared factory instance.
 */
package kz.fenvivik.flatfy.ui.location;

import dagger.internal.Factory;

public final class LocationDeniedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocationDeniedViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocationDeniedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first access, so INSTANCE is built once and only when
   * create() is first called, under the JVM's class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final LocationDeniedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationDeniedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
