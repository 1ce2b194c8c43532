/*
 * Puts DebugUserViewModel into two Dagger map multibindings under a lazy class key. BindsModule
 * maps the key to the instance as a ViewModel. KeyModule maps the same key to true, giving two
 * parallel maps that share one key.
 */
package kz.fenvivik.flatfy.ui.debug.useractivity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DebugUserViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class as a holder for the nested modules only.
   */
  private DebugUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DebugUserViewModel.class)
    public abstract ViewModel binds(DebugUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DebugUserViewModel.class)
    public static boolean provide() {
      // Always returns true, so the entry only signals that the class key exists.
      return true;
    }
  }
}
