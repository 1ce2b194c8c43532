/*
 * Registers MapOnBoardBgViewModel with Hilt's view model support through two map multibindings
 * keyed by its class. BindsModule exposes the instance as a ViewModel, and KeyModule adds a true
 * flag under the same key.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapOnBoardBgViewModel_HiltModules {
  private MapOnBoardBgViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapOnBoardBgViewModel.class)
    public abstract ViewModel binds(MapOnBoardBgViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapOnBoardBgViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
