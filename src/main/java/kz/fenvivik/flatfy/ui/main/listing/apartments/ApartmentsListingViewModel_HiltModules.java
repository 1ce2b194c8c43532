/*
 * Registers ApartmentsListingViewModel with Hilt through two Dagger modules keyed by the same
 * class. BindsModule adds the view model to a map of ViewModel bindings, and KeyModule adds a true
 * marker under the matching key in another map.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ApartmentsListingViewModel_HiltModules {
  private ApartmentsListingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ApartmentsListingViewModel.class)
    public abstract ViewModel binds(ApartmentsListingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ApartmentsListingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
