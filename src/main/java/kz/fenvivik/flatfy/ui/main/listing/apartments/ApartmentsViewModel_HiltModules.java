/*
 * Registers ApartmentsViewModel through Dagger multibindings. BindsModule puts it into a map of
 * ViewModel bindings keyed by its fully qualified class name, and KeyModule adds that same name to
 * a set of strings. Both literals must stay identical, or the map and the set would disagree about
 * this ViewModel.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ApartmentsViewModel_HiltModules {
  private ApartmentsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsViewModel")
    public abstract ViewModel binds(ApartmentsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsViewModel";
    }
  }
}
