/*
 * Supplies KeyModule's constant true as a Dagger Factory and shares one lazily created instance.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.favorites;

import dagger.internal.Factory;

public final class FavoritesOnBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result, since Factory<Boolean> must return an object.
    return provide();
  }

  public static FavoritesOnBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoritesOnBoardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * In this holder idiom, the JVM creates INSTANCE once, on the first create() call, with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final FavoritesOnBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesOnBoardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
