/*
 * Registers FilterCityViewModel with Hilt in two parts. BindsModule puts the view model into a map
 * of ViewModel bindings under its fully qualified class name, and KeyModule adds that same name to
 * a set of strings.
 */
package kz.fenvivik.flatfy.ui.filter.city;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterCityViewModel_HiltModules {
  private FilterCityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.filter.city.FilterCityViewModel")
    public abstract ViewModel binds(FilterCityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, so the set entry and the map key refer to
      // the same view model.
      return "kz.fenvivik.flatfy.ui.filter.city.FilterCityViewModel";
    }
  }
}
