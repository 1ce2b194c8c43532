/*
 * Adapts KeyModule's constant true to a Dagger Factory. create always returns the same cached
 * instance, and get boxes the value from provide.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.listing;

import dagger.internal.Factory;

public final class ListingOnBoardBgViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ListingOnBoardBgViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ListingOnBoardBgViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization on first access creates the single instance lazily, with no explicit
   * locking needed.
   */
  private static final class InstanceHolder {
    private static final ListingOnBoardBgViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListingOnBoardBgViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
