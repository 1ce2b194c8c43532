/*
 * Lets code outside injection read the filter-scoped FilterSharedViewModelFactory from a built
 * FilterComponent.
 */
package kz.fenvivik.flatfy.core.di.module.filter

import com.jalvomex.sdk.modules.filter.FilterSharedViewModelFactory
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

@EntryPoint
@InstallIn(FilterComponent::class)
interface FilterComponentEntryPoint {
    fun filterSharedViewModelFactory(): FilterSharedViewModelFactory
}
