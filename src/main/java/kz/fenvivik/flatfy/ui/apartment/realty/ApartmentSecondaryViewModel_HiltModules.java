/*
 * Registers ApartmentSecondaryViewModel with Dagger map multibindings. BindsModule adds the
 * instance, typed as ViewModel, under the class key, and KeyModule adds true under the same key,
 * so lookups by that class find both.
 */
package kz.fenvivik.flatfy.ui.apartment.realty;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ApartmentSecondaryViewModel_HiltModules {
  private ApartmentSecondaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ApartmentSecondaryViewModel.class)
    public abstract ViewModel binds(ApartmentSecondaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ApartmentSecondaryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
