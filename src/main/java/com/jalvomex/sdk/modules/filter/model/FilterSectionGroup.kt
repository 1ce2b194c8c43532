/*
 * Pairs a group with its sections, as built in display order by toFilterSectionGroups.
 */
package com.jalvomex.sdk.modules.filter.model

data class FilterSectionGroup(
	val type: FilterSection.Group,
	val sections: List<FilterSection>
)
