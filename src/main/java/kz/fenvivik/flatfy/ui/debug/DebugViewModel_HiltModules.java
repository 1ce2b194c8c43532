/*
 * Registers DebugViewModel in two Dagger map multibindings, each keyed lazily by the class.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to
 * true.
 */
package kz.fenvivik.flatfy.ui.debug;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DebugViewModel_HiltModules {
  /**
   * The private constructor means the outer class only holds the two nested modules and is not
   * instantiated.
   */
  private DebugViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DebugViewModel.class)
    public abstract ViewModel binds(DebugViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DebugViewModel.class)
    public static boolean provide() {
      // The value is a constant true, so the entry only records that the class key is present.
      return true;
    }
  }
}
