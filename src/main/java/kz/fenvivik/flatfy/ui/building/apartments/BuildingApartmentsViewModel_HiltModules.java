/*
 * Registers BuildingApartmentsViewModel in Dagger multibinding maps keyed lazily by its class.
 * BindsModule maps the class key to the view model as a ViewModel. KeyModule maps the same key to
 * a constant true in a map of booleans.
 */
package kz.fenvivik.flatfy.ui.building.apartments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuildingApartmentsViewModel_HiltModules {
  private BuildingApartmentsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BuildingApartmentsViewModel.class)
    public abstract ViewModel binds(BuildingApartmentsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuildingApartmentsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
