/*
 * Holds an optional from/to pair of highlighted values; empty has neither bound set.
 */
package com.jalvomex.sdk.modules.filter.model

class HighlightedValues(
	val highlightedFrom: Int?,
	val highlightedTo: Int?,
) {
	companion object {
		val empty = HighlightedValues(null, null)
	}
}
