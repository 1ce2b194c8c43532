/*
 * Creates one Cicerone with its default Router and exposes its router and navigator holder as
 * singletons, so Router commands reach whatever navigator is set on this holder.
 */
package kz.fenvivik.flatfy.core.di.module.navigation

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class GlobalNavigationModule {
    /**
     * Both providers read this one instance, which keeps router and holder linked.
     */
    private val cicerone = Cicerone.create()

    @Provides
    @Singleton
    fun provideRouter(): Router = cicerone.router

    @Provides
    @Singleton
    fun provideNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
