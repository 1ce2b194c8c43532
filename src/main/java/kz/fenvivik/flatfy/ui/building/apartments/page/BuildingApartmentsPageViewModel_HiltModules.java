/*
 * Registers BuildingApartmentsPageViewModel in Dagger multibinding maps keyed lazily by its class.
 * BindsModule maps that key to the view model typed as ViewModel. KeyModule maps the same key to a
 * constant true in a map of booleans.
 */
package kz.fenvivik.flatfy.ui.building.apartments.page;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuildingApartmentsPageViewModel_HiltModules {
  private BuildingApartmentsPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BuildingApartmentsPageViewModel.class)
    public abstract ViewModel binds(BuildingApartmentsPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuildingApartmentsPageViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
