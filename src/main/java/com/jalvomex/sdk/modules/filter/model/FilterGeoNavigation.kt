/*
 * Pairs a geo object id with a relation: children or siblings.
 */
package com.jalvomex.sdk.modules.filter.model

data class FilterGeoNavigation(
    val geoObjectId: Int,
    val relation: Relation
) {

    enum class Relation {
        CHILDREN,
        SIBLINGS
    }
}
