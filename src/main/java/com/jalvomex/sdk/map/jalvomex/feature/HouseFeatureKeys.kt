/*
 * Gives the attribute names used to read house features, plus a helper that builds a name key for
 * a given locale.
 */
package com.jalvomex.sdk.map.jalvomex.feature

import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.identifier

object HouseFeatureKeys {
    const val BUILDING_ID = "buildingId"
    const val HOUSE_ID = "houseId"
    const val FLOOR_COUNT = "floorCount"
    const val CEIL_HEIGHT = "ceilHeight"
    const val HEIGHT = "height"
    const val SALES_STATUS = "salesStatus"
    const val HAS_REALTY = "hasRealty"
    const val HAS_RENT_REALTY = "hasRealtyRent"

    /**
     * The key is the prefix name: followed by the locale identifier. For example, an identifier of
     * en gives name:en.
     */
    fun name(locale: Locale): String {
        return "name:${locale.identifier}"
    }
}
