/*
 * Pairs a geo filter with its geo object and that object's GeoJSON geometry, which may be null.
 */
package com.jalvomex.sdk.modules.map.model

import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.GeoObject
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

internal class MapGeoFilterResult(
    val geoFilter: GeoFilter,
    val geoObject: GeoObject,
    val geoObjectGeometry: GeoJsonGeometry?,
)
