/*
 * Builds one Cicerone for the locality flow and provides its router and navigator holder as
 * singletons.
 */
package kz.fenvivik.flatfy.core.di.module.navigation

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kz.fenvivik.flatfy.ui.locality.LocalityFlowRouter

@Module
class LocalityFlowNavigationModule {

    @Singleton
    @Provides
    fun provideLocalityFlowRouter(): LocalityFlowRouter = cicerone.router

    @Singleton
    @Provides
    fun provideLocalityFlowNavigatorHolder(): NavigatorHolder = cicerone.navigatorHolder

    /**
     * Both providers read this single instance, so commands sent through the router reach the
     * navigator attached to the holder.
     */
    private val cicerone = Cicerone.create(LocalityFlowRouter())
}
