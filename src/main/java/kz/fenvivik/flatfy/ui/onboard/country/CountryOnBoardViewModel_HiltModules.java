/*
 * Adds the country view model to two multibinding maps keyed by its class: one holds the instance
 * as a ViewModel, the other holds a true flag.
 */
package kz.fenvivik.flatfy.ui.onboard.country;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CountryOnBoardViewModel_HiltModules {
  private CountryOnBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract method has no body, so the argument type must itself be injectable to supply
     * the bound instance.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CountryOnBoardViewModel.class)
    public abstract ViewModel binds(CountryOnBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CountryOnBoardViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
