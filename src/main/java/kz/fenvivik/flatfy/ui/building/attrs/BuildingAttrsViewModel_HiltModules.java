/*
 * Registers BuildingAttrsViewModel in Dagger multibinding maps keyed lazily by its class.
 * BindsModule maps that key to the view model as a ViewModel. KeyModule maps the same key to a
 * constant true in a map of booleans.
 */
package kz.fenvivik.flatfy.ui.building.attrs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuildingAttrsViewModel_HiltModules {
  private BuildingAttrsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BuildingAttrsViewModel.class)
    public abstract ViewModel binds(BuildingAttrsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuildingAttrsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
