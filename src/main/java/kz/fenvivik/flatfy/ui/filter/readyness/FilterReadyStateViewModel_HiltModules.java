/*
 * Registers FilterReadyStateViewModel with Hilt in two parts. BindsModule places the view model
 * into a map of ViewModel bindings keyed by its fully qualified class name, and KeyModule adds the
 * same name to a set of strings.
 */
package kz.fenvivik.flatfy.ui.filter.readyness;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterReadyStateViewModel_HiltModules {
  private FilterReadyStateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.filter.readyness.FilterReadyStateViewModel")
    public abstract ViewModel binds(FilterReadyStateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the StringKey on binds, so the set entry and the map key refer to the
      // same view model.
      return "kz.fenvivik.flatfy.ui.filter.readyness.FilterReadyStateViewModel";
    }
  }
}
