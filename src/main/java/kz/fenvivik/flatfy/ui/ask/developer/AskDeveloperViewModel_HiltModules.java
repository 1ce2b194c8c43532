/*
 * Holds two Dagger modules that register AskDeveloperViewModel under one @LazyClassKey.
 * BindsModule adds the view model to the ViewModel map. KeyModule adds a constant true marker to a
 * boolean map under the same key.
 */
package kz.fenvivik.flatfy.ui.ask.developer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AskDeveloperViewModel_HiltModules {
  /**
   * The private constructor blocks instances, because the outer class only holds the two modules.
   */
  private AskDeveloperViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AskDeveloperViewModel.class)
    public abstract ViewModel binds(AskDeveloperViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AskDeveloperViewModel.class)
    public static boolean provide() {
      // The constant carries no data; the presence of the key is the registration.
      return true;
    }
  }
}
