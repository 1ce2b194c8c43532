/*
 * Fills the three NavigatorHolder fields of a MapFragment under Dagger's MembersInjector contract.
 * The constructor or create keeps three providers. injectMembers asks each provider for a holder
 * and writes it into the fragment through the matching static inject method, in the order search,
 * realty form, apartments. The static methods let a caller that already holds NavigatorHolder
 * instances set one field directly, without the providers.
 */
package kz.fenvivik.flatfy.ui.main.map;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
    /**
     * All three fields share the NavigatorHolder type, so only their position in the constructor
     * and in create tells them apart. Swapping two arguments still compiles but wires the wrong
     * holder.
     */
    private final Provider<NavigatorHolder> mapSearchNavigatorHolderProvider;

    private final Provider<NavigatorHolder> mapRealtyFormNavigatorHolderProvider;

    private final Provider<NavigatorHolder> mapApartmentsNavigatorHolderProvider;

    public MapFragment_MembersInjector(Provider<NavigatorHolder> mapSearchNavigatorHolderProvider,
                                       Provider<NavigatorHolder> mapRealtyFormNavigatorHolderProvider, Provider<NavigatorHolder> mapApartmentsNavigatorHolderProvider) {
        this.mapSearchNavigatorHolderProvider = mapSearchNavigatorHolderProvider;
        this.mapRealtyFormNavigatorHolderProvider = mapRealtyFormNavigatorHolderProvider;
        this.mapApartmentsNavigatorHolderProvider = mapApartmentsNavigatorHolderProvider;
    }

    /**
     * Does the same as the constructor but returns the result typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<MapFragment> create(
            Provider<NavigatorHolder> mapSearchNavigatorHolderProvider,
            Provider<NavigatorHolder> mapRealtyFormNavigatorHolderProvider, Provider<NavigatorHolder> mapApartmentsNavigatorHolderProvider) {
        return new MapFragment_MembersInjector(mapSearchNavigatorHolderProvider,
                mapRealtyFormNavigatorHolderProvider, mapApartmentsNavigatorHolderProvider);
    }

    @Override
    public void injectMembers(MapFragment instance) {
        // Each get() runs at injection time, so an unscoped provider can hand each fragment
        // instance its own holder.
        injectMapSearchNavigatorHolder(instance, mapSearchNavigatorHolderProvider.get());
        injectMapRealtyFormNavigatorHolder(instance, mapRealtyFormNavigatorHolderProvider.get());
        injectMapApartmentsNavigatorHolder(instance, mapApartmentsNavigatorHolderProvider.get());
    }

    public static void injectMapSearchNavigatorHolder(MapFragment instance,
                                                      NavigatorHolder mapSearchNavigatorHolder) {
        // Assigns the field directly, so mapSearchNavigatorHolder must be visible within this
        // package.
        instance.mapSearchNavigatorHolder = mapSearchNavigatorHolder;
    }

    public static void injectMapRealtyFormNavigatorHolder(MapFragment instance,
                                                          NavigatorHolder mapRealtyFormNavigatorHolder) {
        instance.mapRealtyFormNavigatorHolder = mapRealtyFormNavigatorHolder;
    }

    public static void injectMapApartmentsNavigatorHolder(MapFragment instance,
                                                          NavigatorHolder mapApartmentsNavigatorHolder) {
        instance.mapApartmentsNavigatorHolder = mapApartmentsNavigatorHolder;
    }
}
