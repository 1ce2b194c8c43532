/*
 * Sealed base for GeoJSON source payloads; Empty stands for no data.
 */
package com.jalvomex.sdk.map

sealed class GeoJsonSourceData {
    object Empty : GeoJsonSourceData()
}
