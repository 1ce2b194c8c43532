/*
 * Base for maps drawn on a Mapbox style, driving one fixed setup sequence that subclasses fill in.
 * initialize first tears down any earlier setup and stores the style. It then asks the subclass
 * for locale and state, sets the light and registers pin images. Next the subclass creates
 * sources, which are subscribed to state fields. Layer property delegates are initialized after
 * that, and finally the subclass creates layers, which are subscribed the same way. Sources and
 * layers are recorded by the getSource and getLayer helpers, which append to the shared lists.
 * updateState later pushes a state field value to every subscriber registered for its class,
 * applying it to the matching layer or source in the stored style.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapSource
import com.jalvomex.sdk.map.camera.MapCameraFactory
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerFactory
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerPropertyDelegate
import com.jalvomex.sdk.map.jalvomex.localization.JalvomexMapStyleLocalizationController
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceFactory
import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField
import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateFieldBatchUpdate
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.mapbox.source.MapboxSource
import com.jalvomex.sdk.map.state.MapStateField
import com.jalvomex.sdk.map.state.MapStateLayerSubscriber
import com.jalvomex.sdk.map.state.MapStateSourceSubscriber
import com.jalvomex.sdk.map.state.MapStateSubscriber
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.map.toMapImageResource

abstract class BaseJalvomexMap<State>(
    val mapboxSDK: MapboxSDK
) : JalvomexMap {

    /**
     * True only between a completed initialize and the next deinitialize.
     */
    override var isInitialized: Boolean = false
        protected set

    /**
     * Null before initialize and after deinitialize; every use goes through a null check, so calls
     * made then change nothing.
     */
    internal var mapboxStyle: MapboxStyle? = null
        private set

    override val sources: MutableList<MapSource<*, *>> = mutableListOf()

    override val layers: MutableList<MapLayer<*, *, *>> = mutableListOf()

    var mapStyleType: MapStyleType = MapStyleType.NORMAL
        private set

    /**
     * Not filled here; deinitialize resets each delegate but keeps the list, so the same delegates
     * are initialized again on the next initialize.
     */
    internal val layerPropertyDelegates: MutableList<JalvomexMapLayerPropertyDelegate> =
        mutableListOf()

    /**
     * Registry of state subscribers looked up by state-field class, filled by the
     * subscribeToStateFields calls during initialize.
     */
    internal val stateSubscribers = MapStateSubscribers()

    private val styleLocalizationController = JalvomexMapStyleLocalizationController(
        expressionFactory = mapboxSDK.expressionFactory,
    )

    /**
     * One instance per map, shared with the batchUpdateState extension through
     * getStateBatchUpdate.
     */
    private val stateBatchUpdate = JalvomexMapStateFieldBatchUpdate()

    internal fun getStateBatchUpdate(): JalvomexMapStateFieldBatchUpdate {
        return stateBatchUpdate
    }

    final override fun initialize(
        mapboxStyle: MapboxStyle,
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
    ) {
        // Clearing first keeps repeated initialize calls on a new style from piling up duplicate
        // sources, layers and subscribers.
        deinitialize()

        this.mapStyleType = mapStyleType
        // Stored before the setup steps because they reach the style through this nullable field
        // and would do nothing without it.
        this.mapboxStyle = mapboxStyle

        // Initialize map locale and state
        initializeMapLocale()
        // Locale and state are set up before any source or layer exists.
        initializeMapState()

        // Set the map light
        initializeMapLight()

        // Setup map images
        setupMapStyleImages(resources = resources)

        // Initialize map sources
        initializeMapSources(
            mapStyleType = mapStyleType,
            resources = resources,
            sourceFactory = JalvomexMapSourceFactory(
                mapboxStyle = mapboxStyle,
                mapboxSDK = mapboxSDK,
            ),
        )

        // Subscriptions are made only after the subclass has created and registered all sources.
        sources.forEach {
            it.subscribeToStateFields(stateSubscribers)
        }

        // Runs after the sources exist and before any layer is created.
        layerPropertyDelegates.forEach {
            it.initialize(
                jalvomexMap = this,
                mapboxStyle = mapboxStyle,
                resources = resources,
            )
        }

        // Initialize map layers
        initializeMapLayers(
            mapStyleType = mapStyleType,
            resources = resources,
            layerFactory = JalvomexMapLayerFactory(
                mapboxStyle = mapboxStyle,
                mapboxSDK = mapboxSDK,
            ),
        )

        layers.forEach {
            it.subscribeToStateFields(stateSubscribers)
        }

        // Set last, so if any step throws a MapInvalidStyleException the map stays marked
        // uninitialized.
        isInitialized = true
    }

    /**
     * Open so subclasses can replace the default time-based directional light plus ambient light.
     */
    internal open fun initializeMapLight() {
        // Time-based directional light with the default ambient light
        mapboxStyle?.setLight(
            directionalLight = JalvomexMap.DIRECTIONAL_LIGHT_TIME_BASED,
            ambientLight = JalvomexMap.DEFAULT_AMBIENT_LIGHT,
        )
    }

    final override fun deinitialize() {
        stateSubscribers.clearSubscribers()
        sources.clear()
        layers.clear()
        layerPropertyDelegates.forEach {
            it.deinitialize()
        }
        isInitialized = false
        // With the style cleared, later updateState and setMapStyleLocale calls return without
        // effect until the next initialize.
        mapboxStyle = null
    }

    /**
     * Builds a new factory on each call; nothing is cached.
     */
    fun getCameraFactory(mapView: MapboxMapView): MapCameraFactory {
        return MapCameraFactory(
            mapView = mapView,
            expressionFactory = mapboxSDK.expressionFactory,
        )
    }

    internal abstract val state: State

    internal abstract fun initializeMapState()

    internal abstract fun initializeMapLocale()

    internal abstract fun initializeMapSources(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        sourceFactory: JalvomexMapSourceFactory,
    )

    internal abstract fun initializeMapLayers(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        layerFactory: JalvomexMapLayerFactory,
    )

    /**
     * The reified T selects the subscribers registered for T's class. Each one is sent to the
     * layer or source with its identifier, and the block returned by setState is applied there.
     * Subscribers that are neither layer nor source subscribers match no branch and are skipped.
     */
    internal inline fun <reified T : JalvomexMapStateField> updateState(state: T) {
        stateSubscribers.getSubscribers(
            kClass = T::class
        ).mapNotNull { it as? MapStateSubscriber<T, *> }.forEach {
            when (it) {
                is MapStateLayerSubscriber -> {
                    mapboxStyle?.updateLayer(
                        layerId = it.identifier,
                        block = it.setState(state = state),
                    )
                }

                is MapStateSourceSubscriber -> {
                    mapboxStyle?.updateSource(
                        sourceId = it.identifier,
                        block = it.setState(state = state),
                    )
                }
            }
        }
    }

    /**
     * Localizes only when the style, country and locale are all present; otherwise it returns
     * quietly.
     */
    internal fun setMapStyleLocale(country: Country?, locale: Locale?) {
        val mapboxStyle = mapboxStyle ?: return
        val country = country ?: return
        val locale = locale ?: return
        styleLocalizationController.localizeStyle(
            mapboxStyle = mapboxStyle,
            country = country,
            locale = locale,
        )
    }

    /**
     * Runs the block with the factory as its receiver and registers the built source, so
     * initialize later subscribes it to state fields.
     */
    internal fun <MS : MapboxSource, State : MapStateField, S : MapSource<MS, State>> getSource(
        sourceFactory: JalvomexMapSourceFactory,
        block: JalvomexMapSourceFactory.() -> S,
    ): S {
        return block(sourceFactory).also {
            sources.add(it)
        }
    }

    /**
     * A null result is returned as is and not registered.
     */
    internal fun <MS : MapboxSource, State : MapStateField, S : MapSource<MS, State>> getSourceOrNull(
        sourceFactory: JalvomexMapSourceFactory,
        block: JalvomexMapSourceFactory.() -> S?,
    ): S? {
        return block(sourceFactory)?.also {
            sources.add(element = it)
        }
    }

    /**
     * Same pattern as getSource, for layers.
     */
    internal fun <ML : MapboxLayer, State : MapStateField, L : MapLayer<ML, MapSource<*, *>, State>> getLayer(
        layerFactory: JalvomexMapLayerFactory,
        block: JalvomexMapLayerFactory.() -> L,
    ): L {
        return block(layerFactory).also {
            layers.add(it)
        }
    }

    /**
     * A null result is returned as is and not registered.
     */
    internal fun <ML : MapboxLayer, State : MapStateField, L : MapLayer<ML, MapSource<*, *>, State>> getLayerOrNull(
        layerFactory: JalvomexMapLayerFactory,
        block: JalvomexMapLayerFactory.() -> L?,
    ): L? {
        return block(layerFactory)?.also {
            layers.add(it)
        }
    }

    /**
     * Registers eleven pin images under fixed string keys; nothing is registered when no style is
     * set.
     */
    private fun setupMapStyleImages(resources: JalvomexMapResources) {
        mapboxStyle?.apply {
            setImage(
                key = "building_normal_pin",
                mapImage = resources.projectNormalPinImage.toMapImageResource(),
            )
            setImage(
                key = "building_active_pin",
                mapImage = resources.projectActivePinImage.toMapImageResource(),
            )
            setImage(
                key = "building_visited_pin",
                mapImage = resources.projectVisitedPinImage.toMapImageResource(),
            )
            setImage(
                key = "favorite_normal_pin",
                mapImage = resources.favoriteNormalPinImage.toMapImageResource(),
            )
            setImage(
                key = "favorite_active_pin",
                mapImage = resources.favoriteActivePinImage.toMapImageResource(),
            )
            setImage(
                key = "sales_start_normal_pin",
                mapImage = resources.startSalesNormalPinImage.toMapImageResource(),
            )
            setImage(
                key = "sales_start_active_pin",
                mapImage = resources.startSalesActivePinImage.toMapImageResource(),
            )
            setImage(
                key = "sales_start_visited_pin",
                mapImage = resources.startSalesVisitedPinImage.toMapImageResource(),
            )
            setImage(
                key = "house_active_pin",
                mapImage = resources.houseActivePinImage.toMapImageResource(),
            )
            setImage(
                key = "user_realty_pin",
                mapImage = resources.userRealtyPinImage.toMapImageResource(),
            )
            setImage(
                key = "user_realty_active_pin",
                mapImage = resources.userRealtyActivePinImage.toMapImageResource(),
            )
        }
    }
}
