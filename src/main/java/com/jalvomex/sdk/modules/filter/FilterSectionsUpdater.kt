/*
 * Rebuilds the filter sections for one offer type and stores them, grouped, in the shared view
 * model's filterSectionGroups. It starts from the view model's base sale or rent sections, may
 * drop BuildingClass, then appends the repository's external filters after them.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.modules.filter.model.FilterSection
import com.jalvomex.sdk.modules.filter.model.toFilterSectionGroups
import kotlinx.coroutines.CoroutineScope

internal class FilterSectionsUpdater(
    private val objectOfferType: ObjectOfferType,
    private val viewModel: FilterSharedViewModelImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(viewModel) {
        val baseSections = when (this@FilterSectionsUpdater.objectOfferType) {
            ObjectOfferType.SALE, ObjectOfferType.UNKNOWN -> baseSaleFilterSections
            ObjectOfferType.RENT -> baseRentFilterSections
        }.toMutableList()

        // BuildingClass is removed only when the feature service reports that filter unavailable.
        if (!appFeaturesService.isBuildingClassFilterAvailable()) {
            baseSections.remove(FilterSection.BuildingClass)
        }

        // Any exception from the repository becomes an empty list, so the base sections are still
        // published.
        val externalFilters = runCatching {
            filterRepository.getExternalFilters(this@FilterSectionsUpdater.objectOfferType)
        }.getOrNull().orEmpty()

        filterSectionGroups.value =
            baseSections
                .plus(externalFilters.map(FilterSection::External))
                .toFilterSectionGroups()
    }
}
