/*
 * Registers ListingViewModel with Hilt through two Dagger modules keyed by the same class.
 * BindsModule puts the view model into a map of ViewModel bindings, and KeyModule puts a true
 * marker under the matching key.
 */
package kz.fenvivik.flatfy.ui.main.listing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ListingViewModel_HiltModules {
  private ListingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ListingViewModel.class)
    public abstract ViewModel binds(ListingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ListingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
