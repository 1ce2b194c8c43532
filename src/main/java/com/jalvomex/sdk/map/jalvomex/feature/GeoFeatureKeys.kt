/*
 * Holds the attribute names for a geo object's id and category in map feature data.
 */
package com.jalvomex.sdk.map.jalvomex.feature

object GeoFeatureKeys {
    const val GEO_OBJECT_ID = "geo_object_id"
    const val CATEGORY = "category"
}
