/*
 * Registers ProfileRealtyDraftsViewModel with Hilt through two map multibindings keyed lazily by
 * the view model's class. BindsModule maps that key to the view model typed as ViewModel.
 * KeyModule maps the same key to true, recording that the class can be injected. The outer class
 * only holds the two modules and cannot be instantiated.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.drafts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileRealtyDraftsViewModel_HiltModules {
  private ProfileRealtyDraftsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileRealtyDraftsViewModel.class)
    public abstract ViewModel binds(ProfileRealtyDraftsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileRealtyDraftsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
