/*
 * Registers AirFlightViewModel in Dagger multibinding maps keyed lazily by its class. BindsModule
 * puts the view model itself into a map of ViewModel. KeyModule puts a constant true into a map of
 * booleans under the same class key.
 */
package kz.fenvivik.flatfy.ui.building.airflight;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AirFlightViewModel_HiltModules {
  private AirFlightViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AirFlightViewModel.class)
    public abstract ViewModel binds(AirFlightViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AirFlightViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
