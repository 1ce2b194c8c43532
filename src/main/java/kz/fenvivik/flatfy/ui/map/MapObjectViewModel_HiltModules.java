/*
 * Registers MapObjectViewModel with Hilt through two map multibindings under a lazily resolved
 * class key. BindsModule maps the key to the view model typed as ViewModel. KeyModule maps the
 * same key to true, marking the class as injectable.
 */
package kz.fenvivik.flatfy.ui.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapObjectViewModel_HiltModules {
  private MapObjectViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapObjectViewModel.class)
    public abstract ViewModel binds(MapObjectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapObjectViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
