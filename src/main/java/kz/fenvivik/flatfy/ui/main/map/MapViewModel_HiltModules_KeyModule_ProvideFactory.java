/*
 * Supplies the KeyModule value true as a Dagger Factory of Boolean. get() boxes the result of
 * provide(), which delegates to MapViewModel_HiltModules.KeyModule.
 */
package kz.fenvivik.flatfy.ui.main.map;

import dagger.internal.Factory;

public final class MapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static MapViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return MapViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when the first create() call initializes this
     * class.
     */
    private static final class InstanceHolder {
        private static final MapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
