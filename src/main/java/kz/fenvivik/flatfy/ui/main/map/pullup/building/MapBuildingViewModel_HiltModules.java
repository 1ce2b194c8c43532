/*
 * Registers MapBuildingViewModel for Hilt's view-model lookup through two Dagger modules keyed by
 * its class. BindsModule maps the key to the injected instance as a ViewModel. KeyModule maps the
 * same key to true to mark the class as present.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapBuildingViewModel_HiltModules {
    private MapBuildingViewModel_HiltModules() {
    }

    @dagger.Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(MapBuildingViewModel.class)
        public abstract ViewModel binds(MapBuildingViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(MapBuildingViewModel.class)
        public static boolean provide() {
            return true;
        }
    }
}
