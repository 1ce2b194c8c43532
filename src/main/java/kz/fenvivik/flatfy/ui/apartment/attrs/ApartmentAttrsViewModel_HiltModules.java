/*
 * Groups two Dagger modules that add ApartmentAttrsViewModel under its class key to two maps.
 * BindsModule maps it to the view model binding as a ViewModel, and KeyModule maps it to a
 * boolean.
 */
package kz.fenvivik.flatfy.ui.apartment.attrs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ApartmentAttrsViewModel_HiltModules {
  private ApartmentAttrsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ApartmentAttrsViewModel.class)
    public abstract ViewModel binds(ApartmentAttrsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ApartmentAttrsViewModel.class)
    public static boolean provide() {
      // The value never varies, so only the key's presence tells a consumer anything.
      return true;
    }
  }
}
