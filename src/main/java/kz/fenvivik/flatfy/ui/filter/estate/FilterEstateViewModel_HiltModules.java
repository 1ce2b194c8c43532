/*
 * Registers FilterEstateViewModel with Hilt in two parts. BindsModule binds the view model into a
 * map of ViewModel entries under its fully qualified class name, and KeyModule puts that same name
 * into a set of strings.
 */
package kz.fenvivik.flatfy.ui.filter.estate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterEstateViewModel_HiltModules {
  private FilterEstateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.filter.estate.FilterEstateViewModel")
    public abstract ViewModel binds(FilterEstateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds character for character, or the set entry and the map
      // key would name different things.
      return "kz.fenvivik.flatfy.ui.filter.estate.FilterEstateViewModel";
    }
  }
}
