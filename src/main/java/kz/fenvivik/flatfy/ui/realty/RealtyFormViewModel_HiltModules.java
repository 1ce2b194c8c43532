/*
 * Registers RealtyFormViewModel under its class key in two map multibindings. One entry exposes
 * the view model itself as a ViewModel, and the other maps the same key to true.
 */
package kz.fenvivik.flatfy.ui.realty;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RealtyFormViewModel_HiltModules {
  /**
   * The private constructor blocks instances, since only the nested modules are used.
   */
  private RealtyFormViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract method has no body: the RealtyFormViewModel it receives is exposed as a
     * ViewModel under the class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RealtyFormViewModel.class)
    public abstract ViewModel binds(RealtyFormViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds true under the same class key as the binding above.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RealtyFormViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
