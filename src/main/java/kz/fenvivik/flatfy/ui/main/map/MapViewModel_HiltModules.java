/*
 * Registers MapViewModel for Hilt's view-model lookup through two Dagger modules keyed by its
 * class. BindsModule maps that key to the injected instance as a ViewModel, and KeyModule maps the
 * same key to true.
 */
package kz.fenvivik.flatfy.ui.main.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapViewModel_HiltModules {
    private MapViewModel_HiltModules() {
    }

    @dagger.Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(MapViewModel.class)
        public abstract ViewModel binds(MapViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(MapViewModel.class)
        public static boolean provide() {
            return true;
        }
    }
}
