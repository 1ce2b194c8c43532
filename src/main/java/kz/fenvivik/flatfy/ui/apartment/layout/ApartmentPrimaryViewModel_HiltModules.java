/*
 * Groups two Dagger modules that add ApartmentPrimaryViewModel under its class key to two maps.
 * BindsModule maps it to the view model binding as a ViewModel, and KeyModule maps it to a
 * boolean.
 */
package kz.fenvivik.flatfy.ui.apartment.layout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ApartmentPrimaryViewModel_HiltModules {
  private ApartmentPrimaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ApartmentPrimaryViewModel.class)
    public abstract ViewModel binds(ApartmentPrimaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ApartmentPrimaryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
