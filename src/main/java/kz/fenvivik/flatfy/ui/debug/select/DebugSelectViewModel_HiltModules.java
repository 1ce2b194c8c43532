/*
 * Enters DebugSelectViewModel into two Dagger map multibindings keyed lazily by its class.
 * BindsModule maps that key to the view model, typed as ViewModel. KeyModule maps the same key to
 * the constant true.
 */
package kz.fenvivik.flatfy.ui.debug.select;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DebugSelectViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the two modules and is never
   * instantiated.
   */
  private DebugSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this binding itself, exposing DebugSelectViewModel as a ViewModel, so no
     * body is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DebugSelectViewModel.class)
    public abstract ViewModel binds(DebugSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DebugSelectViewModel.class)
    public static boolean provide() {
      // A constant true: the entry carries meaning only through its key.
      return true;
    }
  }
}
