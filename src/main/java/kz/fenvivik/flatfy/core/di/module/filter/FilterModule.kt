/*
 * Supplies FilterComponent's only binding: the singleton SharedViewModelFactory creates a
 * FilterSharedViewModelFactory around FiltersAnalytics, and FilterScope keeps one per component.
 */
package kz.fenvivik.flatfy.core.di.module.filter

import com.jalvomex.analytics.generated.FiltersAnalytics
import com.jalvomex.sdk.modules.common.SharedViewModelFactory
import com.jalvomex.sdk.modules.filter.FilterSharedViewModelFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn

@Module
@InstallIn(FilterComponent::class)
class FilterModule {

    /**
     * Scoped per component instance, so each newly opened filter scope gets a fresh factory.
     */
    @Provides
    @FilterScope
    fun provideFilterSharedViewModelFactory(
        sharedViewModelFactory: SharedViewModelFactory,
        filtersAnalytics: FiltersAnalytics,
    ): FilterSharedViewModelFactory = sharedViewModelFactory.createFilterViewModelFactory(
        filtersAnalytics,
    )
}
