/*
 * Orders wrapped sections by group ordinal first, then by their rank inside the group.
 */
package com.jalvomex.sdk.modules.filter.model

/**
 * Defines order of [FilterSectionWithGroup]s.
 */
internal object FilterSectionWithGroupComparator : Comparator<FilterSectionWithGroup> {
	override fun compare(a: FilterSectionWithGroup, b: FilterSectionWithGroup): Int {
		return if (a.group.ordinal == b.group.ordinal) a.groupOrdinal - b.groupOrdinal
		else a.group.ordinal - b.group.ordinal
	}
}
