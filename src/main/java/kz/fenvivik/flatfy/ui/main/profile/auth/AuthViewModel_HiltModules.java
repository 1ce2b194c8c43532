/*
 * Registers AuthViewModel through Dagger multibindings. KeyModule adds its class name to a set of
 * string keys, and BindsModule maps that same string to the view model as a ViewModel, so both
 * literals have to stay in step.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.profile.auth.AuthViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.profile.auth.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }
}
