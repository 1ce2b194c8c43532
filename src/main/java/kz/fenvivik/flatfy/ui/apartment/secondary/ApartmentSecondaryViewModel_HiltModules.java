/*
 * Holds two Dagger modules that register ApartmentSecondaryViewModel under its fully qualified
 * class name. One adds the name to a string set, and the other binds the view model into a
 * ViewModel map under that same name.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ApartmentSecondaryViewModel_HiltModules {
  private ApartmentSecondaryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.apartment.secondary.ApartmentSecondaryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is a literal, so renaming or moving the class requires editing it and the KeyModule
     * string together.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.apartment.secondary.ApartmentSecondaryViewModel")
    public abstract ViewModel binds(ApartmentSecondaryViewModel vm);
  }
}
