/*
 * Exposes BuildingsListingViewModel_HiltModules.KeyModule.provide() as a stateless
 * Factory<Boolean> that always yields true.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings;

import dagger.internal.Factory;

public final class BuildingsListingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to Boolean on each call.
    return provide();
  }

  public static BuildingsListingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuildingsListingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built when create() first touches this class, and class
   * initialization makes that single creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final BuildingsListingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingsListingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
