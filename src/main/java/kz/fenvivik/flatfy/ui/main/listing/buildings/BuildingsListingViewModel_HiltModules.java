/*
 * Registers BuildingsListingViewModel in two Dagger multibound maps under the same class key:
 * BindsModule maps the key to the view model itself, typed as ViewModel, and KeyModule maps it to
 * the constant true.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuildingsListingViewModel_HiltModules {
  private BuildingsListingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BuildingsListingViewModel.class)
    public abstract ViewModel binds(BuildingsListingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuildingsListingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
