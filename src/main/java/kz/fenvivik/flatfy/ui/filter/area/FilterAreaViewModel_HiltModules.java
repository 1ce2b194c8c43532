/*
 * Registers FilterAreaViewModel with Hilt under a lazy class key. BindsModule binds the injected
 * instance into the ViewModel map for that key. KeyModule binds true into a second map under the
 * same key, which marks the class as available.
 */
package kz.fenvivik.flatfy.ui.filter.area;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FilterAreaViewModel_HiltModules {
  private FilterAreaViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FilterAreaViewModel.class)
    public abstract ViewModel binds(FilterAreaViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FilterAreaViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
