/*
 * Holds the current FilterComponent in an app-wide singleton: openScope builds a fresh component,
 * closeScope drops it, and filterViewModelFactory reads the scoped factory from whichever
 * component is current.
 */
package kz.fenvivik.flatfy.core.di.module.filter

import com.jalvomex.sdk.modules.filter.FilterSharedViewModelFactory
import dagger.hilt.EntryPoints
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class FilterScopeManager @Inject constructor(
    private val filterComponentBuilderProvider: Provider<FilterComponent.Builder>,
) {

    var component: FilterComponent? = null
        private set

    /**
     * Within one open scope each read returns the same factory; after reopening it returns a new
     * one.
     */
    val filterViewModelFactory: FilterSharedViewModelFactory
        get() = EntryPoints.get(component, FilterComponentEntryPoint::class.java)
            .filterSharedViewModelFactory()

    fun openScope() {
        // Each call builds a new component and replaces the previous one.
        component = filterComponentBuilderProvider.get().build()
    }

    fun closeScope() {
        component = null
    }
}
