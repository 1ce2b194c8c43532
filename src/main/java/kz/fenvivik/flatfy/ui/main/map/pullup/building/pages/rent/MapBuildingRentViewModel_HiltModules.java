/*
 * Registers MapBuildingRentViewModel in two Dagger map multibindings under the same lazy class
 * key: BindsModule maps it to the view model as a ViewModel, and KeyModule maps it to the value
 * true.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapBuildingRentViewModel_HiltModules {
  private MapBuildingRentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapBuildingRentViewModel.class)
    public abstract ViewModel binds(MapBuildingRentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapBuildingRentViewModel.class)
    public static boolean provide() {
      // The value is constant, so the entry carries nothing beyond its key.
      return true;
    }
  }
}
