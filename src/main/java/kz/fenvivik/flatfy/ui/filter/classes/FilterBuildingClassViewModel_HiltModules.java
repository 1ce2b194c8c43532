/*
 * Registers FilterBuildingClassViewModel with Hilt in two parts. BindsModule adds the view model
 * to a map of ViewModel bindings keyed by its fully qualified class name, and KeyModule
 * contributes that same name to a set of strings.
 */
package kz.fenvivik.flatfy.ui.filter.classes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterBuildingClassViewModel_HiltModules {
  private FilterBuildingClassViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.filter.classes.FilterBuildingClassViewModel")
    public abstract ViewModel binds(FilterBuildingClassViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey on binds exactly, so the name in the set and the key in the map
      // match.
      return "kz.fenvivik.flatfy.ui.filter.classes.FilterBuildingClassViewModel";
    }
  }
}
