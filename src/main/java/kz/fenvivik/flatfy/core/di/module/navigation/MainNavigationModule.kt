/*
 * Builds a Cicerone around a MainRouter and binds its router by type and its holder under the
 * MainNavigation qualifier. This keeps main-screen navigation apart from the global stack.
 */
package kz.fenvivik.flatfy.core.di.module.navigation

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kz.fenvivik.flatfy.core.di.MainNavigation
import kz.fenvivik.flatfy.ui.main.MainRouter

@Module
@InstallIn(SingletonComponent::class)
class MainNavigationModule {
    private val cicerone = Cicerone.create(MainRouter())

    @Provides
    @Singleton
    fun provideMainRouter(): MainRouter = cicerone.router

    /**
     * The qualifier is required because GlobalNavigationModule already binds an unqualified
     * NavigatorHolder, and two bindings of one key would clash.
     */
    @Provides
    @Singleton
    @MainNavigation
    fun provideMainNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
