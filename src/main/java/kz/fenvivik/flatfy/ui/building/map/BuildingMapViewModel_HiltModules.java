/*
 * Registers BuildingMapViewModel with Dagger by class name. It adds the name to a string set and
 * binds the view model into a ViewModel map under that same name.
 */
package kz.fenvivik.flatfy.ui.building.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuildingMapViewModel_HiltModules {
  private BuildingMapViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.building.map.BuildingMapViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the KeyModule string are separate literals, and both must stay identical to the
     * class's qualified name.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.building.map.BuildingMapViewModel")
    public abstract ViewModel binds(BuildingMapViewModel vm);
  }
}
