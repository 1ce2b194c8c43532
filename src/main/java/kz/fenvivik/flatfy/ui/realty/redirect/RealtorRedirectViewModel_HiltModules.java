/*
 * Registers RealtorRedirectViewModel in Hilt's view model multibinding maps. BindsModule
 * contributes the instance itself, typed as ViewModel and keyed by its class. KeyModule
 * contributes a true flag under that same class key.
 */
package kz.fenvivik.flatfy.ui.realty.redirect;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RealtorRedirectViewModel_HiltModules {
  /**
   * The private constructor stops anyone from instantiating this outer class, which only groups
   * the two modules.
   */
  private RealtorRedirectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RealtorRedirectViewModel.class)
    public abstract ViewModel binds(RealtorRedirectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RealtorRedirectViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
