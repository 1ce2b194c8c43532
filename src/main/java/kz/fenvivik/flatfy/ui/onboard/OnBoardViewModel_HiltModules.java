/*
 * Registers OnBoardViewModel with Hilt's view-model maps. BindsModule maps the class key to the
 * view model's own binding. KeyModule puts a true flag under the same key, which lists the class
 * as an injectable view model.
 */
package kz.fenvivik.flatfy.ui.onboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnBoardViewModel_HiltModules {
  private OnBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body; Dagger reads only its annotations and signature.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OnBoardViewModel.class)
    public abstract ViewModel binds(OnBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnBoardViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
