/*
 * Gives onboarding its own Cicerone around an OnBoardRouter, binding the router by type and the
 * holder under OnBoardFlow. Onboarding screens therefore navigate separately from the main, map
 * and global stacks.
 */
package kz.fenvivik.flatfy.core.di.module.navigation

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kz.fenvivik.flatfy.core.di.OnBoardFlow
import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter

@Module
@InstallIn(SingletonComponent::class)
class OnBoardNavigationModule {

    /**
     * Both providers read this one instance, so the router and holder stay paired.
     */
    private val cicerone = Cicerone.create(OnBoardRouter())

    @Provides
    @Singleton
    fun provideOnBoardRouter(): OnBoardRouter = cicerone.router

    @Provides
    @Singleton
    @OnBoardFlow
    fun provideOnBoardNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
