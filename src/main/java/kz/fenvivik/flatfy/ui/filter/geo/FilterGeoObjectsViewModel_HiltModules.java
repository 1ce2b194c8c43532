/*
 * Registers FilterGeoObjectsViewModel under its lazy class key in two Dagger maps: BindsModule
 * maps the key to the injected instance typed as ViewModel, and KeyModule maps the same key to
 * true.
 */
package kz.fenvivik.flatfy.ui.filter.geo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FilterGeoObjectsViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated.
   */
  private FilterGeoObjectsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FilterGeoObjectsViewModel.class)
    public abstract ViewModel binds(FilterGeoObjectsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FilterGeoObjectsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
