/*
 * Registers LanguageOnBoardViewModel with Hilt's view model support through two map multibindings
 * keyed by its class. BindsModule exposes the instance as a ViewModel, and KeyModule adds a true
 * flag under the same key.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LanguageOnBoardViewModel_HiltModules {
  private LanguageOnBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LanguageOnBoardViewModel.class)
    public abstract ViewModel binds(LanguageOnBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LanguageOnBoardViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
