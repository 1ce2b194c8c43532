/*
 * Registers ExternalWebViewModel in two Dagger multibinding maps under the same lazy class key:
 * BindsModule maps the key to the view model itself as a ViewModel, and KeyModule maps it to the
 * constant true.
 */
package kz.fenvivik.flatfy.ui.web;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExternalWebViewModel_HiltModules {
  private ExternalWebViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExternalWebViewModel.class)
    public abstract ViewModel binds(ExternalWebViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExternalWebViewModel.class)
    public static boolean provide() {
      // The value is always true; only the key differs between entries.
      return true;
    }
  }
}
