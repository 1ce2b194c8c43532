/*
 * Registers AuthConfirmViewModel through two Dagger multibinding modules. BindsModule puts the
 * view model into a ViewModel map under its class-name key, and KeyModule adds the same key string
 * to a set of strings.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth.confirm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthConfirmViewModel_HiltModules {
  private AuthConfirmViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.profile.auth.confirm.AuthConfirmViewModel")
    public abstract ViewModel binds(AuthConfirmViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.profile.auth.confirm.AuthConfirmViewModel";
    }
  }
}
