/*
 * Exercises the main map and object map built by JalvomexMapFactoryImpl on a Mapbox MapView laid
 * out at 800 by 600 under Robolectric. Each test creates a map from the factory and loads a style
 * through loadStyle. loadStyle adds the vector tile source and two fill-extrusion layers before
 * handing the style to the map's initialize. The test then reads back what the map put into the
 * style: source features, layer properties and camera placement. The factory shares appState with
 * the tests, so setting userRealties or selectedRealtyId drives the map's sources and layers.
 */
package com.jalvomex.sdk.modules.map

import android.graphics.Bitmap
import android.graphics.Color
import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.BoundingBox
import com.jalvomex.domain.model.geo.Coordinates
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.HouseGeo
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locales
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.JalvomexSdk
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.config.PlatformConfig
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import com.jalvomex.sdk.map.GeoJsonFeaturesSourceData
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.extensions.toCameraOptions
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactoryImpl
import com.jalvomex.sdk.map.jalvomex.JalvomexMapInteractionType
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.mapbox.MbxAndroidMapView
import com.jalvomex.sdk.map.mapbox.MbxAndroidSDK
import com.jalvomex.sdk.map.mapbox.MbxAndroidStyle
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMbxAndroidExpression
import com.jalvomex.sdk.network.JalvomexApiHttpProps
import com.jalvomex.sdk.resources.ColorResource
import com.jalvomex.sdk.resources.ImageResource
import com.jalvomex.sdk.service.remoteconfig.PlatformRemoteConfigService
import com.jalvomex.sdk.service.remoteconfig.RemoteConfig
import com.jalvomex.sdk.storage.PlatformStorageImpl
import com.jalvomex.sdk.storage.UserStorage
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.getSource
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.core.asDegrees
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPoint
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPolygon

/**
 * The main and object maps as JalvomexMapFactory creates them, on the Mapbox stand-in's MapView.
 * A loaded style holds what the remote style would: the tile source and the layers the app's
 * runtime layers are placed against.
 */
@RunWith(RobolectricTestRunner::class)
class MainMapTest {

    /**
     * Fixed platform values feed AppConfig, which both the SDK and the map factory receive.
     */
    private object TestConfig : PlatformConfig {
        override val apiEnv: ApiEnv = ApiEnv.Local("localhost", "1")
        override val productEnv: ProductEnv = ProductEnv.Jalvomex
        override val version: String = "10.14.0"
        override val lastVersionWithWhatsNew: String = "10.0.0"
        override val buildNumber: Int = 339
        override val osVersion: String = "15"
        override val isDebug: Boolean = false
    }

    /**
     * JUnit creates a new instance for each test, so each test has its own MapView, app state and
     * style.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val mapboxSDK = MbxAndroidSDK(context)
    private val appConfig = AppConfig(TestConfig)
    private val appState = AppState(UserStorage(PlatformStorageImpl(context), Json), appConfig)
    /**
     * Laying the view out at 800 by 600 gives projection and camera fitting a real viewport;
     * onScreen checks against these bounds.
     */
    private val mapView = MapView(context).apply { layout(0, 0, 800, 600) }
    private val mapboxMapView = MbxAndroidMapView(mapView)
    private lateinit var mapFactory: JalvomexMapFactory
    /**
     * Assigned in loadStyle's callback to the most recently loaded style, which the tests read
     * layers and sources from.
     */
    private lateinit var style: Style

    /** Remote Config with nothing fetched: every key reads as unset. */
    private object UnfetchedRemoteConfig : PlatformRemoteConfigService {
        override fun setDefaults(defaults: RemoteConfig) = Unit
        override fun setMinFetchInterval(interval: Long) = Unit
        override fun fetchAndActivate() = Unit
        override fun getBoolean(key: String) = false
        override fun getDouble(key: String) = 0.0
        override fun getLong(key: String) = 0L
        override fun getString(key: String) = ""
    }

    /**
     * Drops every event, user id and user property.
     */
    private object NoAnalytics : AnalyticsService {
        override fun sendEvent(eventName: String, analyticsEventParameters: Map<String, AnalyticsEventParameterValue>) = Unit
        override fun setUserId(id: String) = Unit
        override fun setUserProperty(value: String, key: String) = Unit
    }

    @Before
    fun createMapFactory() {
        // The SDK is built here only to supply the geo repository, features service and debug
        // service passed to the map factory.
        val sdk = JalvomexSdk(
            appConfig, JalvomexApiHttpProps(context), DatabaseInitProps(context), PlatformStorageImpl(context),
            UnfetchedRemoteConfig, NoAnalytics, mapboxSDK,
        )
        // Country, locale and offer type are set in the shared app state before the factory is
        // created from it.
        appState.country.value = Country.GE
        appState.locale.value = Locales.ge
        appState.objectOfferType.value = ObjectOfferType.SALE
        // Dispatchers.Unconfined runs the factory's coroutines in the calling thread until their
        // first suspension, so state changes are handled without a separate dispatcher having to
        // run.
        mapFactory = JalvomexMapFactoryImpl(
            mapboxSDK, appConfig, appState, sdk.geoRepository, sdk.appFeaturesService, sdk.debugService,
            CoroutineScope(Dispatchers.Unconfined),
        )
    }

    /**
     * Coordinates takes latitude first; this helper takes longitude first, matching the GeoJSON
     * order the tests write points in.
     */
    private fun lngLat(lng: Double, lat: Double) = Coordinates(lat.asDegrees(), lng.asDegrees())

    /** Loads a style holding the tile source and the remote layers the runtime layers go next to. */
    private fun loadStyle(uri: String, onLoaded: (MbxAndroidStyle) -> Unit) {
        // The source and layers are added before onLoaded, so the map's initialize finds them
        // already in the style.
        mapView.mapboxMap.loadStyle(uri) {
            style = it
            val androidStyle = MbxAndroidStyle(it)
            // The URL's host is in the reserved .invalid domain, so the source exists but no tiles
            // are loaded.
            val tiles = mapboxSDK.sourceFactory.createVectorSource(
                JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE.value, "https://tiles.invalid/{z}/{x}/{y}.pbf",
            )
            androidStyle.addSource(tiles)
            // Each layer is placed on its identifier's source layer when it has one, else null,
            // over the tile source added above.
            listOf(JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D, JalvomexMapLayerIdentifier.LUN_HOUSE_SALE_3D).forEach { id ->
                androidStyle.addLayer(
                    mapboxSDK.layerFactory.createFillExtrusionLayer(id.value, id.sourceIdentifier?.value, tiles),
                )
            }
            // onLoaded receives the wrapped style only after the source and layers are in place.
            onLoaded(androidStyle)
        }
    }

    /**
     * Every color is the same blue and every image the same 8 by 8 bitmap. They are passed
     * positionally, colors first, then images.
     */
    private fun resources(): JalvomexMapResources {
        val color = ColorResource(Color.BLUE)
        val image = ImageResource(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        return JalvomexMapResources(
            color, color, color, color, color, color, color, color, color, color, color, color, color, color,
            color, color, color, image, image, image, image, image, image, image, image, image, image, image,
            image,
        )
    }

    /**
     * The style load starts first and the map view is attached second. Calling this again with
     * another URI reloads the style and initializes the same map on it, which the style-switch
     * test relies on.
     */
    private fun MainMap.initializeOn(uri: String, styleType: MapStyleType) {
        loadStyle(uri) { initialize(it, styleType, resources()) }
        initializeMapView(mapboxMapView)
    }

    /**
     * Only the id, coordinates and published flags differ from empty; both dates are the epoch and
     * every optional field is null.
     */
    private fun publishedRealty(id: Int, coordinates: LngLatDefinable) = RealtyForm(
        realtyId = id, objectOfferType = ObjectOfferType.SALE, objectType = ObjectType.FLAT,
        propertyType = PropertyType.FLAT, geoObjectId = null, buildingId = null, buildingName = null,
        address = null, houseId = null, coordinates = coordinates, yearOfBuilding = null,
        floorNumber = null, floorCount = null, roomCount = null, bedroomCount = null,
        bathroomCount = null, area = null, livingArea = null, kitchenArea = null, landArea = null,
        landAreaUnit = null, parking = null, ceilingHeight = null, description = null,
        videoLink = null, price = null, currency = null, commissionIncluded = null,
        sellerType = null, createDate = Date(0), updateDate = Date(0), isPublished = true,
        isPublishingAvailable = true, isPreviewAvailable = true, isPreDraft = false,
        images = emptyList(), visiblePhoneIds = emptyList(),
    )

    /**
     * Fits the camera with the map's own camera factory. cameraFittingPoints returns a nullable
     * camera, and the !! fails the test if none comes back.
     */
    private fun MainMap.centerOn(vararg points: LngLatDefinable) =
        mapView.mapboxMap.setCamera(getCameraFactory(mapboxMapView).cameraFittingPoints(points.toList())!!.toCameraOptions())

    /**
     * Projects a coordinate through the current viewport into view pixels, in the 0..800 by 0..600
     * frame of the laid-out MapView.
     */
    private fun screenPoint(lngLat: LngLatDefinable) =
        mapboxMapView.createMapViewport().project(lngLat).let { MapPoint(it.x, it.y) }

    /**
     * Reads the layer's icon-image as an expression and renders it as text, so a test can look for
     * an id in it. A value that is not an expression fails the cast.
     */
    private fun iconImageOf(layer: JalvomexMapLayerIdentifier) =
        (MbxAndroidStyle(style).getStyleLayerProperty(layer, "icon-image") as MapboxValue.Expression)
            .mapboxExpression.toMbxAndroidExpression().expression.toString()

    @Test
    fun publishedUserRealtyIsAFeatureAtItsCoordinatesAndATapThereSelectsIt() = runBlocking {
        val mainMap = mapFactory.createMainMap()
        mainMap.initializeOn("asset://streets.json", MapStyleType.NORMAL)
        val here = lngLat(44.7930, 41.7151)
        val elsewhere = lngLat(44.8100, 41.7300)

        // Setting userRealties in the shared app state is what feeds the map's local user realty
        // source.
        appState.userRealties.value = listOf(publishedRealty(9137, here), publishedRealty(9138, elsewhere))
        // Fitting both points keeps both in view, so the tap below lands inside the map.
        mainMap.centerOn(here, elsewhere)

        // An empty layer set and an all() filter with no conditions return every feature in the
        // source. objectId is read as a number and turned into an Int key.
        val points = mapboxMapView.querySourceFeatures(
            JalvomexMapSourceIdentifier.LOCAL_USER_REALTY_POINTS_SOURCE, emptySet(), mapboxSDK.expressionFactory.all {},
        ).associate { it.getNumberAttribute("objectId")!!.toInt() to (it.geometry as GeoJsonPoint).coordinates }
        assertEquals(setOf(9137, 9138), points.keys)
        assertEquals(here.lng.value, points.getValue(9137).lng.value, 1e-9)
        assertEquals(here.lat.value, points.getValue(9137).lat.value, 1e-9)

        // The tap is resolved at the first realty's projected screen point. It must hit that
        // marker and not the other one, 0.017 degrees east and 0.0149 north.
        val interaction = mainMap.getMapTapInteraction(screenPoint(here), mapboxMapView)
        assertEquals(JalvomexMapInteractionType.REALTY_MARKER, interaction?.type)
        val tapped = interaction!!.feature.getNumberAttribute("objectId")!!.toInt()
        assertEquals(9137, tapped)

        // Selecting by id must change the marker layer's icon-image expression to mention 9137.
        mainMap.selectedRealtyId = tapped
        assertTrue(iconImageOf(JalvomexMapLayerIdentifier.MARKER_USER_REALTY).contains("9137"))
    }

    @Test
    fun cameraFitsTheGivenPointsAndTheGeoObjectBounds() {
        val mainMap = mapFactory.createMainMap()
        mainMap.initializeOn("asset://streets.json", MapStyleType.NORMAL)
        val cameraFactory = mainMap.getCameraFactory(mapboxMapView)
        // Accepts a point inside the 800 by 600 view plus a millionth of a pixel on each side,
        // since fitting can put an outer point on the edge with rounding error.
        val onScreen = { lngLat: LngLatDefinable ->
            screenPoint(lngLat).let { it.x in -1e-6..800.000001 && it.y in -1e-6..600.000001 }
        }

        val buildings = listOf(lngLat(44.70, 41.68), lngLat(44.86, 41.79), lngLat(44.79, 41.65))
        mapView.mapboxMap.setCamera(cameraFactory.cameraFittingPoints(buildings)!!.toCameraOptions())
        assertTrue(buildings.all(onScreen))

        val city = GeoObject(
            id = 1, parentId = null, coordinates = lngLat(41.64, 41.62), category = GeoObject.Category.CITY,
            name = "Batumi", genitiveName = null, prepositionName = null, hasChildren = true,
            boundingBox = BoundingBox(northEast = lngLat(41.75, 41.70), southWest = lngLat(41.55, 41.55)),
        )
        // cameraForGeoObject frames the city's bounding box, so both of its corners must end up on
        // screen.
        mapView.mapboxMap.setCamera(cameraFactory.cameraForGeoObject(city).toCameraOptions())
        assertTrue(listOf(city.boundingBox!!.northEast, city.boundingBox!!.southWest).all(onScreen))
        // This point lies about 3.04 degrees east of the box's eastern edge at 41.75, so it must
        // fall off screen once the camera frames only the box.
        assertTrue(!onScreen(lngLat(44.79, 41.71)))
    }

    @Test
    fun switchingTheMapStyleKeepsTheAppLayersAndTheirData() = runBlocking {
        val mainMap = mapFactory.createMainMap()
        mainMap.initializeOn("asset://streets.json", MapStyleType.NORMAL)
        val here = lngLat(44.7930, 41.7151)
        appState.userRealties.value = listOf(publishedRealty(9137, here))
        // The selection is set before the style switch so that its survival can be checked
        // afterwards.
        mainMap.selectedRealtyId = 9137

        // Loading a second style URI replaces the style, so the map has to add its own layers and
        // sources again.
        mainMap.initializeOn("asset://satellite.json", MapStyleType.SATELLITE)

        // style now holds the new style, because loadStyle reassigns it in its callback.
        assertEquals("asset://satellite.json", style.styleURI)
        assertEquals(MapStyleType.SATELLITE, mainMap.mapStyleType)
        // Neither layer was added by loadStyle, so their presence shows that the map added them to
        // the new style.
        listOf(JalvomexMapLayerIdentifier.PROJECT_3D_MODEL, JalvomexMapLayerIdentifier.MARKER_USER_REALTY).forEach {
            assertTrue(it.value, style.styleLayerExists(it.value))
        }
        assertTrue(iconImageOf(JalvomexMapLayerIdentifier.MARKER_USER_REALTY).contains("9137"))
        val points = mapboxMapView.querySourceFeatures(
            JalvomexMapSourceIdentifier.LOCAL_USER_REALTY_POINTS_SOURCE, emptySet(), mapboxSDK.expressionFactory.all {},
        )
        // The attribute comes back as a Double, hence the comparison with 9137.0.
        assertEquals(listOf(9137.0), points.map { it.getNumberAttribute("objectId") })
    }

    @Test
    fun housesGivenToTheObjectMapAreFeaturesAtTheirCenters() = runBlocking {
        // A closed ring of five points forms a 0.002-degree square from its south-west corner, so
        // its center is 0.001 degrees east and north of that corner.
        val square = { lng: Double, lat: Double ->
            GeoJsonPolygon(
                outer = listOf(lngLat(lng, lat), lngLat(lng + 0.002, lat), lngLat(lng + 0.002, lat + 0.002), lngLat(lng, lat + 0.002), lngLat(lng, lat)),
                inners = emptyList(),
            )
        }
        val objectMap = mapFactory.createObjectMap(
            buildingId = 42, realtyId = null, osmHouseId = null, houseId = null,
            objectOfferType = ObjectOfferType.SALE,
            housesGeo = listOf(HouseGeo(501, 30.0, square(44.790, 41.710)), HouseGeo(502, 30.0, square(44.800, 41.720))),
            coordinates = lngLat(44.795, 41.715), country = Country.GE, locale = Locales.ge,
        )
        // Unlike initializeOn, this initializes from the style load alone, with no map view
        // attached to the object map.
        loadStyle("asset://streets.json") { objectMap.initialize(it, MapStyleType.NORMAL, resources()) }

        val houses = mapboxMapView.querySourceFeatures(
            JalvomexMapSourceIdentifier.JALVOMEX_HOUSES_POINTS_SOURCE, emptySet(), mapboxSDK.expressionFactory.all {},
        ).associate { it.getNumberAttribute("houseId")!!.toLong() to (it.geometry as GeoJsonPoint).coordinates }
        assertEquals(setOf(501L, 502L), houses.keys)
        // House 501's square starts at 44.790, 41.710, so its center is 44.791, 41.711; the 1e-4
        // tolerance allows for how the center is computed.
        assertEquals(44.791, houses.getValue(501).lng.value, 1e-4)
        assertEquals(41.711, houses.getValue(501).lat.value, 1e-4)
        assertEquals(44.801, houses.getValue(502).lng.value, 1e-4)
        assertEquals(41.721, houses.getValue(502).lat.value, 1e-4)
        // The tile source loadStyle added must still be in the style after the object map
        // initializes.
        assertNotNull(style.getSource(JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE.value))
    }

    @Test
    fun aTextPropertyOfAFeatureSetIntoASourceStaysTextWhenItLooksLikeANumber() = runBlocking {
        // An anonymous source identifier whose value is the source's id.
        val codes = object : MapSourceIdentifier { override val value = "codes" }
        loadStyle("asset://streets.json") { style ->
            val source = mapboxSDK.sourceFactory.createGeoJsonSource(codes.value)
            // "0042" has a leading zero that would be lost if it were read back as the number 42.
            source.setSourceData(GeoJsonFeaturesSourceData(listOf(
                mapboxSDK.featureFactory.createFeature(GeoJsonPoint(lngLat(44.7930, 41.7151)), mapOf("code" to "0042")),
            )))
            style.addSource(source)
        }

        // single() also checks that the source holds exactly the one feature set into it.
        val feature = mapboxMapView.querySourceFeatures(codes, emptySet(), mapboxSDK.expressionFactory.all {}).single()
        assertEquals("0042", feature.getAttribute("code"))
    }
}
