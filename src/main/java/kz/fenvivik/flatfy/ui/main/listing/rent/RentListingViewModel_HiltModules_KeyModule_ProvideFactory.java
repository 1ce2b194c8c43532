/*
 * Wraps RentListingViewModel_HiltModules.KeyModule.provide() as a stateless Factory<Boolean> whose
 * one shared instance always yields true.
 */
package kz.fenvivik.flatfy.ui.main.listing.rent;

import dagger.internal.Factory;

public final class RentListingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result on each call.
    return provide();
  }

  public static RentListingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RentListingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is created on the first create() call, thread-safely through class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final RentListingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RentListingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
