package kz.fenvivik.flatfy.ui.filter.price;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers FilterPriceViewModel under its lazy class key in two Dagger maps: BindsModule maps the
 * key to the injected instance typed as ViewModel, and KeyModule maps the same key to true.
 */
public final class FilterPriceViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated.
   */
  private FilterPriceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FilterPriceViewModel.class)
    public abstract ViewModel binds(FilterPriceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FilterPriceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
