/*
 * Declares the SQLDelight query set for geo objects: five reads, each with a row-type overload
 * returning Query<DbGeoObject> and a mapper overload that hands the raw columns to a lambda, plus
 * one write. The reads return lazy Query objects that run only when executed, while
 * upsertGeoObject runs at once. Transacter lets callers group several calls in one transaction.
 */
package com.jalvomex.sdk.database

import com.jalvomex.domain.model.geo.Coordinates
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface GeoObjectQueries : Transacter {
    fun getGeoObject(geo_object_id: Int): Query<DbGeoObject>

    /**
     * The location column and both preferred_zoom_view columns reach the mapper as Coordinates
     * because createDatabase registers CoordinatesAdapter for them; center_point has no adapter
     * and stays a String.
     */
    fun <T : Any> getGeoObject(geo_object_id: Int, mapper: (
        geo_object_id: Int,
        parent_geo_object_id: Int?,
        location: Coordinates,
        type: String,
        name: String,
        region: String?,
        center_point: String,
        preferred_zoom_view_center: Coordinates,
        preferred_zoom_view_bounds: Coordinates,
    ) -> T): Query<T>

    fun getAllGeoObjects(): Query<DbGeoObject>

    fun <T : Any> getAllGeoObjects(mapper: (
        geo_object_id: Int,
        parent_geo_object_id: Int?,
        location: Coordinates,
        type: String,
        name: String,
        region: String?,
        center_point: String,
        preferred_zoom_view_center: Coordinates,
        preferred_zoom_view_bounds: Coordinates,
    ) -> T): Query<T>

    fun getMainGeoObjects(): Query<DbGeoObject>

    fun <T : Any> getMainGeoObjects(mapper: (
        geo_object_id: Int,
        parent_geo_object_id: Int?,
        location: Coordinates,
        type: String,
        name: String,
        region: String?,
        center_point: String,
        preferred_zoom_view_center: Coordinates,
        preferred_zoom_view_bounds: Coordinates,
    ) -> T): Query<T>

    /**
     * The id collection is typed Int?, unlike getGeoObjects, so it accepts null parent ids.
     */
    fun getChildGeoObjects(parent_geo_object_ids: Collection<Int?>): Query<DbGeoObject>

    fun <T : Any> getChildGeoObjects(parent_geo_object_ids: Collection<Int?>, mapper: (
        geo_object_id: Int,
        parent_geo_object_id: Int?,
        location: Coordinates,
        type: String,
        name: String,
        region: String?,
        center_point: String,
        preferred_zoom_view_center: Coordinates,
        preferred_zoom_view_bounds: Coordinates,
    ) -> T): Query<T>

    fun getGeoObjects(geo_object_ids: Collection<Int>): Query<DbGeoObject>

    fun <T : Any> getGeoObjects(geo_object_ids: Collection<Int>, mapper: (
        geo_object_id: Int,
        parent_geo_object_id: Int?,
        location: Coordinates,
        type: String,
        name: String,
        region: String?,
        center_point: String,
        preferred_zoom_view_center: Coordinates,
        preferred_zoom_view_bounds: Coordinates,
    ) -> T): Query<T>

    /**
     * Takes a whole DbGeoObject, so callers fill every column, including the three Coordinates
     * columns that the adapters encode.
     */
    fun upsertGeoObject(geoObject: DbGeoObject)
}
