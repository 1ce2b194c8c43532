/*
 * Registers FilterExternalViewModel under its lazy class key in two Dagger maps: BindsModule maps
 * the key to the injected instance typed as ViewModel, and KeyModule maps the same key to true.
 */
package kz.fenvivik.flatfy.ui.filter.options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FilterExternalViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated.
   */
  private FilterExternalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FilterExternalViewModel.class)
    public abstract ViewModel binds(FilterExternalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FilterExternalViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
