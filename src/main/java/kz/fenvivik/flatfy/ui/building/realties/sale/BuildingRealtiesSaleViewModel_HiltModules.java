/*
 * Registers BuildingRealtiesSaleViewModel in two class-keyed Dagger maps: KeyModule contributes a
 * boolean marker and BindsModule binds the view model as a ViewModel, with the class key resolved
 * lazily.
 */
package kz.fenvivik.flatfy.ui.building.realties.sale;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuildingRealtiesSaleViewModel_HiltModules {
  private BuildingRealtiesSaleViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuildingRealtiesSaleViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no code of its own; the map entry points straight at the view model's existing
     * binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BuildingRealtiesSaleViewModel.class)
    public abstract ViewModel binds(BuildingRealtiesSaleViewModel vm);
  }
}
