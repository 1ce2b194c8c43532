/*
 * Picks one JalvomexMapStyle entry from the product environment, map style type and dev flag, then
 * returns that entry's URL for the given country. The nested when expressions have no else branch,
 * so they cover every combination of ProductEnv, MapStyleType and the Boolean. Adding a new
 * constant to either type stops this from compiling until a branch is written for it.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.MapStyleType

object JalvomexMapStyleURLResolver {

    /**
     * The country only goes through to getUrl and never affects which style is chosen. For
     * example, Lun with SATELLITE and useDevStyle false selects LUN_SATELLITE_SNAPSHOT.
     */
    fun resolve(productEnv: ProductEnv, country: Country, styleType: MapStyleType, useDevStyle: Boolean): String {
        return when (productEnv) {
            ProductEnv.Jalvomex -> when (styleType) {
                MapStyleType.NORMAL -> when (useDevStyle) {
                    true -> JalvomexMapStyle.JALVOMEX_STREETS_DEV.getUrl(country)
                    false -> JalvomexMapStyle.JALVOMEX_STREETS_SNAPSHOT.getUrl(country)
                }
                // For Jalvomex the dev flag has no effect on satellite: both branches return
                // JALVOMEX_SATELLITE, unlike Lun, which has separate dev and snapshot styles.
                MapStyleType.SATELLITE -> when (useDevStyle) {
                    true -> JalvomexMapStyle.JALVOMEX_SATELLITE.getUrl(country)
                    false -> JalvomexMapStyle.JALVOMEX_SATELLITE.getUrl(country)
                }
            }
            // Lun has separate dev and snapshot entries for both style types, so here all four
            // combinations give different styles.
            ProductEnv.Lun -> when (styleType) {
                MapStyleType.NORMAL -> when (useDevStyle) {
                    true -> JalvomexMapStyle.LUN_STREETS_DEV.getUrl(country)
                    false -> JalvomexMapStyle.LUN_STREETS_SNAPSHOT.getUrl(country)
                }
                MapStyleType.SATELLITE -> when (useDevStyle) {
                    true -> JalvomexMapStyle.LUN_SATELLITE_DEV.getUrl(country)
                    false -> JalvomexMapStyle.LUN_SATELLITE_SNAPSHOT.getUrl(country)
                }
            }
        }
    }
}
