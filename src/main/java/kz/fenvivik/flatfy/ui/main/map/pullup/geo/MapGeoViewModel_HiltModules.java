/*
 * Registers MapGeoViewModel in two Dagger map multibindings under one lazy class key: BindsModule
 * maps it to the view model as a ViewModel, and KeyModule maps it to the value true.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapGeoViewModel_HiltModules {
  /**
   * Not instantiable; the class only holds the two nested modules.
   */
  private MapGeoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapGeoViewModel.class)
    public abstract ViewModel binds(MapGeoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapGeoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
