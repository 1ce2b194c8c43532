/*
 * Exposes the BuildingMapViewModel key string as a Factory by delegating to KeyModule, and it
 * shares one stateless instance.
 */
package kz.fenvivik.flatfy.ui.building.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildingMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The nested holder means the shared instance is created on the first call, and only once, by
   * class initialization.
   */
  public static BuildingMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The null check throws only if KeyModule.provide returns null, which its literal return rules
   * out.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuildingMapViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BuildingMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
