/*
 * Exposes the KeyModule value true as a Dagger Factory of Boolean. get() boxes the result of
 * provide(), which delegates to MapBuildingViewModel_HiltModules.KeyModule.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building;

import dagger.internal.Factory;

public final class MapBuildingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static MapBuildingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return MapBuildingViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * One shared instance is enough because the factory holds no state. The JVM creates it once,
     * when the first create() call initializes this class.
     */
    private static final class InstanceHolder {
        private static final MapBuildingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapBuildingViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
