/*
 * Registers BuildingsViewModel through Dagger multibindings in two parts. KeyModule adds the class
 * name to a set of string keys, and BindsModule puts the view model into a map of ViewModel under
 * that same string, so both literals must stay identical.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuildingsViewModel_HiltModules {
  private BuildingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsViewModel")
    public abstract ViewModel binds(BuildingsViewModel vm);
  }
}
