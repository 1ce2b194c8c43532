/*
 * Supplies FavoriteToggle instances, which need no dependencies, through one shared factory that
 * create() returns.
 */
package kz.fenvivik.flatfy.ui.main.favorites;

import dagger.internal.Factory;

public final class FavoriteToggle_Factory implements Factory<FavoriteToggle> {
  @Override
  public FavoriteToggle get() {
    // Each call returns a new FavoriteToggle, while the factory itself stays shared.
    return newInstance();
  }

  public static FavoriteToggle_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoriteToggle newInstance() {
    return new FavoriteToggle();
  }

  private static final class InstanceHolder {
    private static final FavoriteToggle_Factory INSTANCE = new FavoriteToggle_Factory();
  }
}
