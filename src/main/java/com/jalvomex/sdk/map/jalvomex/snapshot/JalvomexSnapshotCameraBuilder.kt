/*
 * Picks the camera for a building snapshot. When the building has geometry, it fits the camera to
 * all of that geometry's points through the Mapbox builder and then pulls it back. Otherwise it
 * centres a flat-bearing camera at MAX_SNAPSHOT_ZOOM on the building's point, or failing that on
 * the caller's coordinates. It throws when no branch yields any coordinates.
 */
package com.jalvomex.sdk.map.jalvomex.snapshot

import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.sdk.map.mapbox.MapboxMapCameraBuilder

import kotlin.math.min

import ua.obnodex.turfkmp.core.LngLatDefinable

interface JalvomexSnapshotCameraBuilder {
    fun buildMapCamera(
        mapboxCameraBuilder: MapboxMapCameraBuilder,
        buildingGeo: BuildingGeo?,
        coordinates: LngLatDefinable?,
    ): MapCamera = when {
        // Geometry wins over both point sources. The fit uses zero padding, north-up bearing and
        // building pitch, so the camera frames the whole footprint.
        buildingGeo != null && buildingGeo.geometry != null -> mapboxCameraBuilder
            .cameraForCoordinates(
                coordinates = buildingGeo.allCoordinates,
                padding = MapPadding.zero,
                bearing = 0.0,
                pitch = MapCamera.Pitch.BUILDING.value
            )
            .let {
                // Worked values: a fitted zoom of 18.5 becomes 16.0, and a fitted zoom of 14.2
                // becomes 13.2.
                it.copy(
                    // Zoom out one level from the fitted camera, capped at MAX_SNAPSHOT_ZOOM
                    zoom = min(it.zoom - 1, MAX_SNAPSHOT_ZOOM)
                )
            }

        // This branch is for a building that has a point but no geometry. The caller's coordinates
        // are then ignored.
        buildingGeo?.coordinates != null ->
            createFallbackSnapshotCamera(coordinates = buildingGeo.coordinates)
        else -> createFallbackSnapshotCamera(coordinates = coordinates)
    }

    /**
     * The camera uses a fixed zoom with building pitch. A null input raises IllegalStateException,
     * so callers must supply at least one coordinate source.
     */
    private fun createFallbackSnapshotCamera(coordinates: LngLatDefinable?) =
        coordinates?.let {
            MapCamera(
                center = coordinates,
                zoom = MAX_SNAPSHOT_ZOOM,
                pitchType = MapCamera.Pitch.BUILDING,
                bearing = 0.0,
            )
        } ?: error("Fallback coordinates for MapCamera should not be null")

    companion object {
        const val MAX_SNAPSHOT_ZOOM = 16.0
    }
}
