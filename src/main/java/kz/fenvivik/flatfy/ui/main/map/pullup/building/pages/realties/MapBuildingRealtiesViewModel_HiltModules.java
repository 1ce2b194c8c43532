/*
 * Registers the realties-page ViewModel for injection in two maps keyed by its class. BindsModule
 * adds the ViewModel itself as a ViewModel entry. KeyModule adds a true flag under the same key.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapBuildingRealtiesViewModel_HiltModules {
  /**
   * The private constructor keeps this class uninstantiable, since it only groups the two modules.
   */
  private MapBuildingRealtiesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapBuildingRealtiesViewModel.class)
    public abstract ViewModel binds(MapBuildingRealtiesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapBuildingRealtiesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
