/*
 * Adds DebugScreensViewModel to two Dagger map multibindings under a lazy class key. BindsModule
 * contributes the instance, typed as ViewModel. KeyModule contributes the constant true for the
 * same key.
 */
package kz.fenvivik.flatfy.ui.debug.screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DebugScreensViewModel_HiltModules {
  /**
   * The private constructor leaves the outer class as a plain holder for the nested modules.
   */
  private DebugScreensViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract and bodiless: Dagger supplies the DebugScreensViewModel binding and upcasts it to
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DebugScreensViewModel.class)
    public abstract ViewModel binds(DebugScreensViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DebugScreensViewModel.class)
    public static boolean provide() {
      // Always true, so the map entry only marks the key as present.
      return true;
    }
  }
}
