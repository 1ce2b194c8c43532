/*
 * Registers RentListingViewModel in two Dagger multibound maps under the class key
 * RentListingViewModel.class: BindsModule maps it to the view model itself, typed as ViewModel,
 * and KeyModule maps the same key to the constant true.
 */
package kz.fenvivik.flatfy.ui.main.listing.rent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RentListingViewModel_HiltModules {
  private RentListingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RentListingViewModel.class)
    public abstract ViewModel binds(RentListingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RentListingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
