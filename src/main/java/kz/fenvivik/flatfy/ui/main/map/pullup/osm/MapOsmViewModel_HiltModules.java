/*
 * Registers MapOsmViewModel with Hilt through two map contributions keyed by its class.
 * BindsModule maps the class to its ViewModel binding, and KeyModule maps the same key to the flag
 * true.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapOsmViewModel_HiltModules {
  private MapOsmViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapOsmViewModel.class)
    public abstract ViewModel binds(MapOsmViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapOsmViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
