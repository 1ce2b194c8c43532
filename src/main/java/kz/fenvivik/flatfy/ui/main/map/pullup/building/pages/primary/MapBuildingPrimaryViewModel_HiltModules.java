/*
 * Registers the primary-page ViewModel for injection in two maps keyed by its class. BindsModule
 * adds the ViewModel itself as a ViewModel entry. KeyModule adds a true flag under the same key.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapBuildingPrimaryViewModel_HiltModules {
  /**
   * The private constructor keeps this class uninstantiable, since it only groups the two modules.
   */
  private MapBuildingPrimaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapBuildingPrimaryViewModel.class)
    public abstract ViewModel binds(MapBuildingPrimaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapBuildingPrimaryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
