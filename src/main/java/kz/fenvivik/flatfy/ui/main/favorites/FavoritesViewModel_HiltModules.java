/*
 * Registers FavoritesViewModel under its class key twice: once as a ViewModel instance and once as
 * a constant true flag.
 */
package kz.fenvivik.flatfy.ui.main.favorites;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoritesViewModel_HiltModules {
  private FavoritesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This method is abstract, so Dagger uses the existing FavoritesViewModel binding as the map
     * value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FavoritesViewModel.class)
    public abstract ViewModel binds(FavoritesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoritesViewModel.class)
    public static boolean provide() {
      // The value is constant, so only the key's presence distinguishes this entry.
      return true;
    }
  }
}
