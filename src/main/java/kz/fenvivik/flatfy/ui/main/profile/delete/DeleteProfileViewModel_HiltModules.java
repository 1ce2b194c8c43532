/*
 * Registers DeleteProfileViewModel with Hilt's view-model multibinding. KeyModule contributes a
 * true entry keyed by the class through LazyClassKey. BindsModule binds the same class key to the
 * injected instance as a ViewModel, so both maps use one key.
 */
package kz.fenvivik.flatfy.ui.main.profile.delete;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeleteProfileViewModel_HiltModules {
  private DeleteProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeleteProfileViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeleteProfileViewModel.class)
    public abstract ViewModel binds(DeleteProfileViewModel vm);
  }
}
