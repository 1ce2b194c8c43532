/*
 * Maps each style option to the style URL the map loads. It covers streets and satellite variants
 * for two style families, in snapshot or dev builds.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.domain.model.Url
import com.jalvomex.domain.model.country.Country

enum class JalvomexMapStyle {

    JALVOMEX_STREETS_SNAPSHOT,
    JALVOMEX_STREETS_DEV,
    JALVOMEX_SATELLITE,

    LUN_STREETS_SNAPSHOT,
    LUN_STREETS_DEV,
    LUN_SATELLITE_SNAPSHOT,
    LUN_SATELLITE_DEV;

    /**
     * Builds the style URL for this style. Only the Jalvomex streets styles depend on country: its
     * lowercased enum name becomes the tile subdomain.
     */
    fun getUrl(country: Country): String {
        // The when has no else branch, so adding a constant fails to compile until it gets a URL
        // here.
        return when (this) {
            // For a Country named XX this gives the host xx-tiles.maptiles.example, with the
            // snapshot hash in the file name.
            JALVOMEX_STREETS_SNAPSHOT ->
                Url("https://${country.name.lowercase()}-tiles.maptiles.example/styles/streets-app.$JALVOMEX_STREETS_HASH.json")
            JALVOMEX_STREETS_DEV ->
                Url("https://${country.name.lowercase()}-tiles.maptiles.example/styles/streets-app-dev.json")
            JALVOMEX_SATELLITE ->
                Url("mapbox://styles/mapbox/satellite-streets-v11")

            LUN_STREETS_SNAPSHOT ->
                Url("https://maps.mapstyles.example/styles/dist/app-streets.$LUN_STREETS_HASH.json")
            LUN_STREETS_DEV ->
                Url("https://maps.mapstyles.example/styles/app-streets.json")
            LUN_SATELLITE_SNAPSHOT ->
                Url("https://maps.mapstyles.example/styles/dist/app-satellite.$LUN_SATELLITE_HASH.json")
            LUN_SATELLITE_DEV ->
                Url("https://maps.mapstyles.example/styles/app-satellite.json")
        }
    }

    companion object {
        /**
         * Snapshot URLs embed these hashes, so updating one changes which style file is fetched,
         * while the dev URLs stay fixed.
         */
        private const val JALVOMEX_STREETS_HASH = "6ca3f12"
        private const val LUN_STREETS_HASH = "1a5ce8c"
        private const val LUN_SATELLITE_HASH = "a5f9d1c"
    }
}
