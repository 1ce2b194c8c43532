/*
 * Gives every apartment details type one split of its attributes: the cell-height attribute and
 * the secondary rest.
 */
package com.jalvomex.domain.model.apartment.details

import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentId

sealed interface ApartmentDetails {

    val id: ApartmentId

    val attributes: List<ApartmentAttribute>

    /**
     * Null when none match; any further CELL_HEIGHT attributes appear in neither property.
     */
    val cellHeightAttribute get() = attributes.firstOrNull {
        it.filterTag == ApartmentAttribute.FilterTag.CELL_HEIGHT
    }

    val secondaryAttributes get() = attributes.filter {
        it.filterTag != ApartmentAttribute.FilterTag.CELL_HEIGHT
    }
}
