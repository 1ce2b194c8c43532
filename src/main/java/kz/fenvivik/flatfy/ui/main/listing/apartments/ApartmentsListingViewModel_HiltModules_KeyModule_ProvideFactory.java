/*
 * Wraps KeyModule's true marker for ApartmentsListingViewModel in a Dagger Factory. create always
 * returns the single instance held in InstanceHolder, and get and provide both delegate to
 * KeyModule.provide.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments;

import dagger.internal.Factory;

public final class ApartmentsListingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApartmentsListingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApartmentsListingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ApartmentsListingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApartmentsListingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
