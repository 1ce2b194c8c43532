/*
 * Declares the map contract and the shared light presets, one of which is computed from the clock.
 * DIRECTIONAL_LIGHT_TIME_BASED builds a new light on every read, so its values follow the time at
 * which it is read. batchUpdateState runs a block between starting a batch and flushing it to the
 * map.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.AmbientLight
import com.jalvomex.sdk.map.DirectionalLight
import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapSource
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.resources.ColorResource

interface JalvomexMap {

    val layers: List<MapLayer<*, *, *>>

    val sources: List<MapSource<*, *>>

    val isInitialized: Boolean

    @Throws(MapInvalidStyleException::class)
    fun initializeMapView(mapView: MapboxMapView)

    @Throws(MapInvalidStyleException::class)
    fun initialize(
        mapboxStyle: MapboxStyle,
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
    )

    fun deinitialize()

    companion object {

        const val SATELLITE_BUILDING_OPACITY = 0.4

        val DEFAULT_AMBIENT_LIGHT = AmbientLight(
            color = ColorResource.white,
            intensity = 0.72,
        )

        val DEFAULT_DIRECTIONAL_LIGHT = DirectionalLight(
            color = ColorResource.rgb(245, 238, 227),
            intensity = 0.5,
            directionAzimuth = 230.0,
            directionPolarAngle = 40.0,
            castShadows = true,
            shadowIntensity = 0.16,
        )

        // Sun direction and shadow strength derived from the current time of day
        val DIRECTIONAL_LIGHT_TIME_BASED: DirectionalLight
            get() {
                // Fraction of the day passed, counted in minutes
                val dayProgress = (DateUtils.currentHours * 60 + DateUtils.currentMinutes) / 1440.0
                // The azimuth sweeps from 0 to 360 over the day; at 06:00 dayProgress is 0.25,
                // which gives 90.
                val directionAzimuth = dayProgress * 360
                // The polar angle falls from 90 at midnight to 0 at noon, then rises back toward
                // 90; both 06:00 and 18:00 give 45.
                val directionPolarAngle =
                    if (dayProgress <= 0.5) 90 - 180 * dayProgress else (dayProgress - 0.5) * 180
                // The shadow intensity runs from 1 at midnight to 0 at noon and climbs back toward
                // 1; 06:00 gives 0.5.
                val shadowIntensity =
                    if (dayProgress <= 0.5) 1.0 - dayProgress * 2 else (dayProgress - 0.5) * 2

                return DirectionalLight(
                    color = ColorResource.white,
                    intensity = 0.5,
                    directionAzimuth = directionAzimuth,
                    directionPolarAngle = directionPolarAngle,
                    castShadows = true,
                    shadowIntensity = shadowIntensity,
                )
            }
    }
}

/**
 * Starts a batch, runs the block with the map as receiver, then calls update with this map. If the
 * block throws, update is never reached.
 */
fun <T : BaseJalvomexMap<out JalvomexMapStateField>> T.batchUpdateState(
    batchUpdateState: T.() -> Unit
) {
    this.getStateBatchUpdate().startBatchUpdate()
    this.batchUpdateState()
    this.getStateBatchUpdate().update(this)
}
