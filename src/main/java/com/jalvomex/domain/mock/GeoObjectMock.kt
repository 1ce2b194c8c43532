/*
 * Defines four GeoObject city samples. Two have non-zero coordinates and parent ids. The other two
 * are roots at zero coordinates and differ mainly in hasChildren.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.geo.GeoObject
import ua.obnodex.turfkmp.core.Degrees
import ua.obnodex.turfkmp.geojson.geometry.LngLat

object GeoObjectMock {
    /**
     * The name, genitiveName and prepositionName arguments give separate Cyrillic forms of one
     * city name, and boundingBox is left null.
     */
    val kyivGeoObject = GeoObject(
        id = 1001,
        parentId = 10,
        coordinates = LngLat(Degrees(50.450097), Degrees(30.523397)),
        category = GeoObject.Category.CITY,
        name = "Київ",
        genitiveName = "Києва",
        prepositionName = "Києві",
        boundingBox = null,
        hasChildren = true
    )

    /**
     * Built the same way as kyivGeoObject, with its own id, parent id, coordinates and name forms.
     */
    val odesaGeoObject = GeoObject(
        id = 1115,
        parentId = 15,
        coordinates = LngLat(Degrees(46.484579), Degrees(30.732597)),
        category = GeoObject.Category.CITY,
        name = "Одеса",
        genitiveName = "Одеси",
        prepositionName = "Одесі",
        boundingBox = null,
        hasChildren = true
    )

    /**
     * parentId is null and hasChildren is false, so this is a root with no descendants. All three
     * name forms are the same string.
     */
    val singleGeoObject = GeoObject(
        id = 1,
        parentId = null,
        coordinates = LngLat(Degrees(0.0), Degrees(0.0)),
        category = GeoObject.Category.CITY,
        name = "Tbilisi",
        genitiveName = "Tbilisi",
        prepositionName = "Tbilisi",
        boundingBox = null,
        hasChildren = false
    )

    /**
     * Same as singleGeoObject except for the id, the names and hasChildren, which is true.
     */
    val geoObjectWithChildren = GeoObject(
        id = 2,
        parentId = null,
        coordinates = LngLat(Degrees(0.0), Degrees(0.0)),
        category = GeoObject.Category.CITY,
        name = "GeoObject with children",
        genitiveName = "GeoObject with children",
        prepositionName = "GeoObject with children",
        boundingBox = null,
        hasChildren = true
    )
}
