/*
 * Registers ListingOnBoardBgViewModel in Hilt's view-model maps. BindsModule maps its class key to
 * the view model binding, and KeyModule adds a true flag under the same key.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.listing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ListingOnBoardBgViewModel_HiltModules {
  private ListingOnBoardBgViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method is never called; Dagger uses its signature and annotations to add the
     * map entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ListingOnBoardBgViewModel.class)
    public abstract ViewModel binds(ListingOnBoardBgViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant, so this entry carries no data beyond its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ListingOnBoardBgViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
