/*
 * Exposes KeyModule's class-name string as a Dagger Factory. get() and the static provide() both
 * delegate to KeyModule.provide(), and checkNotNullFromProvides throws if that returns null. The
 * factory has no state, so create() always returns the single INSTANCE.
 */
package kz.fenvivik.flatfy.ui.locality.city;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialization-on-demand holder: the JVM creates INSTANCE only when create() first touches
   * this class, and does so once, thread-safely.
   */
  private static final class InstanceHolder {
    private static final CityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
