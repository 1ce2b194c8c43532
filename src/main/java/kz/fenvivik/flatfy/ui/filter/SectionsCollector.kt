/*
 * Applies each emitted list of filter section groups to the fragment. The whole list first goes
 * through the pre-created section visibility handling and the external filter hiding. Then each
 * group is dispatched by type: primary filters feed the unit type setup, property type groups feed
 * the estate type setup, and secondary filters feed showOrCreateExternalFilters.
 */
package kz.fenvivik.flatfy.ui.filter

import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.sdk.modules.filter.model.FilterSection
import com.jalvomex.sdk.modules.filter.model.FilterSectionGroup
import kotlinx.coroutines.flow.FlowCollector

class SectionsCollector(private val fragment: FilterFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val sections = value as List<FilterSectionGroup>

        fragment.handleVisibilityForPreCreatedSections(sections)
        fragment.hideExternalFiltersIfNeeded(sections)

        // Groups of any other type are ignored. If several groups share a type, each one triggers
        // its setup call, in list order.
        for (section in sections) {
            when (section.type) {
                FilterSection.Group.PRIMARY_FILTERS -> {
                    // Passes null when the group has no external section tagged UnitTypeNumber.
                    // Only the first match is used.
                    fragment.setupUnitTypeFilter(
                        section
                            .sections
                            .filterIsInstance<FilterSection.External>()
                            .firstOrNull { it.filter.tag == ExternalFilter.Tag.UnitTypeNumber }
                            ?.filter
                    )
                }

                FilterSection.Group.PROPERTY_TYPE -> {
                    // The same rule applies here: the value is null when the group has no
                    // PropertyType external section.
                    fragment.setupEstateTypeFilter(
                        section
                            .sections
                            .filterIsInstance<FilterSection.External>()
                            .firstOrNull { it.filter.tag == ExternalFilter.Tag.PropertyType }
                            ?.filter
                    )
                }

                FilterSection.Group.SECONDARY_FILTERS -> {
                    // Non-external sections are dropped, and the external filters keep their
                    // original order.
                    val externalFilters = section
                        .sections
                        .filterIsInstance<FilterSection.External>()
                        .map { it.filter }

                    fragment.showOrCreateExternalFilters(externalFilters)
                }

                else -> Unit
            }
        }
    }
}
