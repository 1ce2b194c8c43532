/*
 * Registers RealtyPreviewDetailsViewModel under its class key in two map multibindings. One entry
 * exposes the view model as a ViewModel, and the other maps the same key to the constant true.
 */
package kz.fenvivik.flatfy.ui.realty.preview.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RealtyPreviewDetailsViewModel_HiltModules {
  /**
   * The private constructor blocks instances; only the nested modules are meant to be used.
   */
  private RealtyPreviewDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract binding has no body: the supplied view model is exposed as a ViewModel under
     * its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RealtyPreviewDetailsViewModel.class)
    public abstract ViewModel binds(RealtyPreviewDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds true under the same class key as the ViewModel binding.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RealtyPreviewDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
