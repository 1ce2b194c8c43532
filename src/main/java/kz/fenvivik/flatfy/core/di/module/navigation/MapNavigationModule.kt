/*
 * Builds the map screen's navigation from four Cicerone instances: search, realty form, apartments
 * pull-up and map interaction. Each is created around its own router subclass; the router is bound
 * by type and the holder under a matching qualifier. A consumer sets a navigator on a qualified
 * holder and sends commands through the router from the same instance, since a router drives only
 * the holder created with it.
 */
package kz.fenvivik.flatfy.core.di.module.navigation

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kz.fenvivik.flatfy.core.di.MapApartmentsNavigation
import kz.fenvivik.flatfy.core.di.MapInteraction
import kz.fenvivik.flatfy.core.di.MapRealtyFormNavigation
import kz.fenvivik.flatfy.core.di.MapSearchNavigation
import kz.fenvivik.flatfy.ui.main.map.MapInteractionRouter
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter
import kz.fenvivik.flatfy.ui.main.map.navigation.realty.MapRealtyFormRouter
import kz.fenvivik.flatfy.ui.main.map.navigation.search.MapSearchRouter

/**
 * Four separate Cicerone instances, one per map navigation stack, so each router only drives the
 * navigator attached to its own holder.
 */
@Module
@InstallIn(SingletonComponent::class)
class MapNavigationModule {

    /**
     * Each Cicerone is created once with the module instance, and the singleton providers cache
     * the router and holder read from it.
     */
    private val searchNavigationCicerone = Cicerone.create(MapSearchRouter())
    private val realtyFormNavigationCicerone = Cicerone.create(MapRealtyFormRouter())
    /**
     * The apartments stack pairs MapPullUpRouter with the MapApartmentsNavigation holder, so
     * injection sites must use those two together.
     */
    private val apartmentsNavigationCicerone = Cicerone.create(MapPullUpRouter())
    /**
     * Pairs MapInteractionRouter with the holder qualified MapInteraction.
     */
    private val mapMovementNavigationCicerone = Cicerone.create(MapInteractionRouter())

    @Provides
    @Singleton
    fun provideMapSearchRouter(): MapSearchRouter = searchNavigationCicerone.router

    /**
     * All four holders share the NavigatorHolder type, so each needs its own qualifier, while the
     * routers are told apart by their distinct classes.
     */
    @Provides
    @Singleton
    @MapSearchNavigation
    fun provideMapSearchNavigatorHolder(): NavigatorHolder = searchNavigationCicerone.getNavigatorHolder()

    @Provides
    @Singleton
    fun provideMapRealtyFormRouter(): MapRealtyFormRouter = realtyFormNavigationCicerone.router

    @Provides
    @Singleton
    @MapRealtyFormNavigation
    fun provideMapRealtyFormNavigatorHolder(): NavigatorHolder = realtyFormNavigationCicerone.getNavigatorHolder()

    @Provides
    @Singleton
    fun provideMapApartmentsRouter(): MapPullUpRouter = apartmentsNavigationCicerone.router

    @Provides
    @Singleton
    @MapApartmentsNavigation
    fun provideMapApartmentsNavigatorHolder(): NavigatorHolder = apartmentsNavigationCicerone.getNavigatorHolder()

    @Provides
    @Singleton
    fun provideMapMovementRouter(): MapInteractionRouter = mapMovementNavigationCicerone.router

    @Provides
    @Singleton
    @MapInteraction
    fun provideMapMovementNavigatorHolder(): NavigatorHolder = mapMovementNavigationCicerone.getNavigatorHolder()
}
