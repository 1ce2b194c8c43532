/*
 * Exposes KeyModule.provide as a stateless Dagger factory; create() always returns one shared
 * instance, and get() boxes the constant true that provide returns.
 */
package kz.fenvivik.flatfy.ui.building.realties.sale;

import dagger.internal.Factory;

public final class BuildingRealtiesSaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuildingRealtiesSaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuildingRealtiesSaleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is built when create() first touches this class, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final BuildingRealtiesSaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingRealtiesSaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
