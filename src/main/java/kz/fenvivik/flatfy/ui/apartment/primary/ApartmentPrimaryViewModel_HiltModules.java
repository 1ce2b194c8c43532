/*
 * Registers ApartmentPrimaryViewModel with Dagger multibindings. BindsModule puts the view model
 * into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same
 * name to a set of strings. Both modules use the identical string, so the set entry and the map
 * key line up.
 */
package kz.fenvivik.flatfy.ui.apartment.primary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApartmentPrimaryViewModel_HiltModules {
  private ApartmentPrimaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.apartment.primary.ApartmentPrimaryViewModel")
    public abstract ViewModel binds(ApartmentPrimaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.apartment.primary.ApartmentPrimaryViewModel";
    }
  }
}
