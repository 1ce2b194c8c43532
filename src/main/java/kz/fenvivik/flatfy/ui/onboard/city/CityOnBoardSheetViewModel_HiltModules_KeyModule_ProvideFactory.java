/*
 * Wraps KeyModule's constant true in a Dagger Factory. create hands out one shared instance, and
 * get boxes provide's result.
 */
package kz.fenvivik.flatfy.ui.onboard.city;

import dagger.internal.Factory;

public final class CityOnBoardSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CityOnBoardSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CityOnBoardSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this class on first create() call, which builds the one instance lazily
   * and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final CityOnBoardSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CityOnBoardSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
