/*
 * Registers FilterRoomsViewModel with Hilt's view-model lookup under its fully qualified class
 * name. KeyModule adds that name to a string set, and BindsModule maps the same name to the view
 * model as a ViewModel, so the two literals must stay identical for the key and the binding to
 * match.
 */
package kz.fenvivik.flatfy.ui.filter.rooms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterRoomsViewModel_HiltModules {
  private FilterRoomsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.filter.rooms.FilterRoomsViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.filter.rooms.FilterRoomsViewModel")
    public abstract ViewModel binds(FilterRoomsViewModel vm);
  }
}
