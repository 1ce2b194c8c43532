/*
 * Adds CityOnBoardSheetViewModel to Hilt's view-model maps. BindsModule binds the class key to the
 * view model binding, and KeyModule stores a true flag under the same class key. Both entries must
 * use that key for the view model to be found.
 */
package kz.fenvivik.flatfy.ui.onboard.city;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CityOnBoardSheetViewModel_HiltModules {
  private CityOnBoardSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body; the annotations alone tell Dagger to bind the view model
     * into the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CityOnBoardSheetViewModel.class)
    public abstract ViewModel binds(CityOnBoardSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CityOnBoardSheetViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
