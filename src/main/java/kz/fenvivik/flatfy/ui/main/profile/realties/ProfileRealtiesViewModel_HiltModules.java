/*
 * Registers ProfileRealtiesViewModel with Hilt's view-model multibinding. KeyModule adds a true
 * flag keyed by the class through LazyClassKey. BindsModule binds the same class key to the
 * injected instance as a ViewModel, so both map entries line up.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileRealtiesViewModel_HiltModules {
  private ProfileRealtiesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileRealtiesViewModel.class)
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
    @LazyClassKey(ProfileRealtiesViewModel.class)
    public abstract ViewModel binds(ProfileRealtiesViewModel vm);
  }
}
