/*
 * Holds two Dagger modules that register AskSuccessViewModel under the same @LazyClassKey.
 * BindsModule puts the view model into the ViewModel map. KeyModule puts a true marker into a
 * boolean map under that key.
 */
package kz.fenvivik.flatfy.ui.ask;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AskSuccessViewModel_HiltModules {
  /**
   * The private constructor blocks instances; the class only serves as a container for the two
   * modules.
   */
  private AskSuccessViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AskSuccessViewModel.class)
    public abstract ViewModel binds(AskSuccessViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AskSuccessViewModel.class)
    public static boolean provide() {
      // The value never varies; the map key is what records that this view model is registered.
      return true;
    }
  }
}
