/*
 * Registers FilterDevelopersViewModel in Hilt's view-model maps under a lazy class key.
 * BindsModule places the injected instance, typed as ViewModel, under that key. KeyModule places
 * true under the same key, which signals that the class has a binding.
 */
package kz.fenvivik.flatfy.ui.filter.developer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FilterDevelopersViewModel_HiltModules {
  private FilterDevelopersViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FilterDevelopersViewModel.class)
    public abstract ViewModel binds(FilterDevelopersViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FilterDevelopersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
