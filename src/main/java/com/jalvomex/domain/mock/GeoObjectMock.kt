package com.jalvomex.domain.mock

import com.jalvomex.domain.model.geo.GeoObject
import ua.obnodex.turfkmp.core.Degrees
import ua.obnodex.turfkmp.geojson.geometry.LngLat

object GeoObjectMock {
    val kyivGeoObject = GeoObject(
        id = 1001,
        offerCount = 10,
        location = LngLat(Degrees(50.450097), Degrees(30.523397)),
        category = GeoObject.Category.CITY,
        name = "Київ",
        genitive = "Києва",
        dative = "Києві",
        children = null,
        isShowingInitially = true
    )

    val odesaGeoObject = GeoObject(
        id = 1115,
        offerCount = 15,
        location = LngLat(Degrees(46.484579), Degrees(30.732597)),
        category = GeoObject.Category.CITY,
        name = "Одеса",
        genitive = "Одеси",
        dative = "Одесі",
        children = null,
        isShowingInitially = true
    )

    /**
     * This one and the next both have a null offer count, zero coordinates and isShowingInitially
     * false for the single one.
     */
    val singleGeoObject = GeoObject(
        id = 1,
        offerCount = null,
        location = LngLat(Degrees(0.0), Degrees(0.0)),
        category = GeoObject.Category.CITY,
        name = "Tbilisi",
        genitive = "Tbilisi",
        dative = "Tbilisi",
        children = null,
        isShowingInitially = false
    )

    /**
     * Despite its name, children is null here, as in every other mock object.
     */
    val geoObjectWithChildren = GeoObject(
        id = 2,
        offerCount = null,
        location = LngLat(Degrees(0.0), Degrees(0.0)),
        category = GeoObject.Category.CITY,
        name = "GeoObject with children",
        genitive = "GeoObject with children",
        dative = "GeoObject with children",
        children = null,
        isShowingInitially = true
    )
}
