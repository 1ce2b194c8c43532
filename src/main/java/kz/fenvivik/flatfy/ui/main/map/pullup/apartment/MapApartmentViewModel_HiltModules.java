/*
 * Registers MapApartmentViewModel through Dagger multibindings. KeyModule contributes its class
 * name to a set of strings, and BindsModule binds the view model into a ViewModel map under the
 * same string key, so the two literals must match exactly.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.apartment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapApartmentViewModel_HiltModules {
  private MapApartmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.map.pullup.apartment.MapApartmentViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.map.pullup.apartment.MapApartmentViewModel")
    public abstract ViewModel binds(MapApartmentViewModel vm);
  }
}
