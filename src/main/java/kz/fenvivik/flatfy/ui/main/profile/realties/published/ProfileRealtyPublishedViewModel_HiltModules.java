/*
 * Registers ProfileRealtyPublishedViewModel with Hilt under a lazily resolved class key.
 * BindsModule contributes the view model as a ViewModel into a map multibinding. KeyModule
 * contributes true under the same key, marking the class as injectable. The private constructors
 * stop anyone instantiating these holders.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.published;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileRealtyPublishedViewModel_HiltModules {
  private ProfileRealtyPublishedViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileRealtyPublishedViewModel.class)
    public abstract ViewModel binds(ProfileRealtyPublishedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileRealtyPublishedViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
