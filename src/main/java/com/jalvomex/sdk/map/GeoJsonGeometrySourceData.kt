/*
 * GeoJSON source payload holding a single GeoJSON geometry.
 */
package com.jalvomex.sdk.map

import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

class GeoJsonGeometrySourceData(val geoJsonGeometry: GeoJsonGeometry) : GeoJsonSourceData()
