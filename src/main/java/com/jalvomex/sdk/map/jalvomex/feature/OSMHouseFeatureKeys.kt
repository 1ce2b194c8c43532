/*
 * Gives the attribute names for OSM house features, the type values counted as residential, and a
 * builder for locale-specific name keys.
 */
package com.jalvomex.sdk.map.jalvomex.feature

import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.identifier

object OSMHouseFeatureKeys {
    const val HOUSE_ID = "houseId"
    const val OSM_ID = "osm_id"
    const val HOUSE_NUMBER = "housenumber"
    const val TYPE = "type"
    const val STREET = "street"
    const val HEIGHT = "height"

    /**
     * Checking membership with contains needs an exact, case-sensitive match, so Residential would
     * not count.
     */
    val residentialTypes = listOf("residential", "apartments", "house")

    fun name(locale: Locale): String {
        return "name:${locale.identifier}"
    }
}
