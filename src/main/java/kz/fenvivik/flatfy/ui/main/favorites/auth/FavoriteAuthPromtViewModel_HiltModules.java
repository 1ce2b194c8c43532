/*
 * Registers FavoriteAuthPromtViewModel with Hilt through two Dagger modules keyed by the same
 * class. BindsModule adds the view model to a map of ViewModel bindings, and KeyModule adds a true
 * marker under the matching key in a separate map.
 */
package kz.fenvivik.flatfy.ui.main.favorites.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoriteAuthPromtViewModel_HiltModules {
  private FavoriteAuthPromtViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoriteAuthPromtViewModel.class)
    public abstract ViewModel binds(FavoriteAuthPromtViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoriteAuthPromtViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
