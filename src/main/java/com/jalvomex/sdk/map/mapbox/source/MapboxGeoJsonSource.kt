/*
 * GeoJSON source whose contents are replaced by setting new data.
 */
package com.jalvomex.sdk.map.mapbox.source

import com.jalvomex.sdk.map.GeoJsonSourceData

interface MapboxGeoJsonSource : MapboxSource {
    fun setSourceData(data: GeoJsonSourceData)
}
