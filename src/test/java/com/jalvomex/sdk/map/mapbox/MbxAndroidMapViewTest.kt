package com.jalvomex.sdk.map.mapbox

import com.jalvomex.domain.model.geo.Coordinates
import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.sdk.map.GeoJsonFeaturesSourceData
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.extensions.toCameraOptions
import com.mapbox.maps.MapView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.obnodex.turfkmp.core.asDegrees
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPolygon

/**
 * The adapter layer driving the Mapbox stand-in: sources, layers and queries through MapboxSDK's
 * factories, MbxAndroidStyle and MbxAndroidMapView.
 */
@RunWith(RobolectricTestRunner::class)
class MbxAndroidMapViewTest {

    private val context = RuntimeEnvironment.getApplication()
    private val sdk = MbxAndroidSDK(context)
    private val mapView = MapView(context).apply { layout(0, 0, 800, 600) }
    private val mapboxMapView = MbxAndroidMapView(mapView)
    private lateinit var style: MapboxStyle

    @Before
    fun loadStyle() {
        mapView.mapboxMap.loadStyle("asset://test-style.json") { style = MbxAndroidStyle(it) }
    }

    private fun lngLat(lng: Double, lat: Double) = Coordinates(lat.asDegrees(), lng.asDegrees())

    private fun square(lng: Double, lat: Double, size: Double) = GeoJsonPolygon(
        outer = listOf(
            lngLat(lng, lat), lngLat(lng + size, lat), lngLat(lng + size, lat + size), lngLat(lng, lat + size),
        ),
        inners = emptyList(),
    )

    @Test
    fun queryAtFeaturePointReturnsThatFeatureOfTheGeoJsonLayer() = runBlocking {
        val source = sdk.sourceFactory.createGeoJsonSource("buildings")
        source.setSourceData(
            GeoJsonFeaturesSourceData(
                listOf(
                    sdk.featureFactory.createFeature(square(30.50, 50.40, 0.002), mapOf("buildingId" to 7)),
                    sdk.featureFactory.createFeature(square(30.52, 50.42, 0.002), mapOf("buildingId" to 8)),
                )
            )
        )
        style.addSource(source)
        style.addLayer(sdk.layerFactory.createFillLayer("buildings-fill", null, source))
        mapView.mapboxMap.setCamera(
            mapboxMapView.cameraForCoordinates(
                listOf(lngLat(30.50, 50.40), lngLat(30.522, 50.40), lngLat(30.522, 50.422)), MapPadding.zero, 0.0, 0.0,
            ).toCameraOptions()
        )

        val inside = mapboxMapView.createMapViewport().project(lngLat(30.521, 50.421))
        val hit = mapboxMapView.queryVisibleFeatures(MapPoint(inside.x, inside.y), setOf("buildings-fill"))
        val between = mapboxMapView.createMapViewport().project(lngLat(30.51, 50.41))
        val miss = mapboxMapView.queryVisibleFeatures(MapPoint(between.x, between.y), setOf("buildings-fill"))

        assertEquals(listOf(8.0), hit.map { it.feature.getNumberAttribute("buildingId") })
        assertEquals(listOf("buildings-fill"), hit.single().layers)
        assertTrue(miss.isEmpty())
    }

    @Test
    fun cameraForCoordinatesKeepsEveryCoordinateOnScreen() {
        val coordinates = listOf(lngLat(30.40, 50.38), lngLat(30.62, 50.52), lngLat(30.55, 50.36))

        val camera = mapboxMapView.cameraForCoordinates(coordinates, MapPadding(40.0, 40.0, 40.0, 40.0), 0.0, 0.0)
        mapView.mapboxMap.setCamera(camera.toCameraOptions())

        val viewport = mapboxMapView.createMapViewport()
        coordinates.forEach {
            val point = viewport.project(it)
            assertTrue("$it at $point", point.x in 0.0..800.0 && point.y in 0.0..600.0)
        }
        assertEquals(camera.zoom, mapboxMapView.zoom, 1e-9)
    }
}
