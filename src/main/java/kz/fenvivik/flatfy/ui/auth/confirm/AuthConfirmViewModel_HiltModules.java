/*
 * Registers AuthConfirmViewModel in two Dagger map multibindings keyed lazily by its class:
 * KeyModule adds the constant true to a Boolean map and BindsModule adds the injected instance to
 * a ViewModel map. Private constructors keep these holders uninstantiable.
 */
package kz.fenvivik.flatfy.ui.auth.confirm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuthConfirmViewModel_HiltModules {
  private AuthConfirmViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuthConfirmViewModel.class)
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
    @LazyClassKey(AuthConfirmViewModel.class)
    public abstract ViewModel binds(AuthConfirmViewModel vm);
  }
}
