/*
 * Registers RealtyFormSearchViewModel in Hilt's view model maps. BindsModule maps its class key to
 * the instance, typed as ViewModel. KeyModule maps the same class key to true.
 */
package kz.fenvivik.flatfy.ui.realty.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RealtyFormSearchViewModel_HiltModules {
  private RealtyFormSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RealtyFormSearchViewModel.class)
    public abstract ViewModel binds(RealtyFormSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RealtyFormSearchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
