/*
 * Sets up a map focused on one building project on top of BaseJalvomexMap. The base class drives
 * the init hooks: initializeMapState fills the shared ProjectMapState with the single building id,
 * initializeMapLocale applies the country and locale, initializeMapSources finds or adds the tile
 * source, and initializeMapLayers adds a hand-built selected-project layer and restyles existing
 * style layers. The thirteen optional layer delegates are built during construction, each appended
 * to layerPropertyDelegates and exposed through a delegated property. initializeMapSources has to
 * run before initializeMapLayers, because the layer code reads the lateinit jalvomexTileSource.
 */
package com.jalvomex.sdk.modules.building.map

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.map.MapLayerPlacement
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerFactory
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapOptionalLayerDelegate
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialRentFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialRentFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseRentFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseRentFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillLayer
import com.jalvomex.sdk.map.jalvomex.snapshot.JalvomexSnapshotCameraBuilder
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceFactory
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.modules.building.map.layer.ProjectMapHouseProjectFillExtrusionLayer
import com.jalvomex.sdk.modules.building.map.layer.ProjectMapHouseSelectedProjectFillExtrusionLayer
import com.jalvomex.sdk.modules.building.map.layer.ProjectMapProjectContourFillLayer
import com.jalvomex.sdk.modules.building.map.layer.ProjectMapProjectContourFillPatternLayer
import com.jalvomex.sdk.modules.building.map.layer.ProjectMapProjectContourFillPatternSelectedLayer
import com.jalvomex.sdk.modules.building.map.layer.ProjectMapProjectContourLineLayer
import com.jalvomex.sdk.service.debug.DebugService

/**
 * Constructor values are kept as fields and read later by the init hooks and the layer lambdas.
 * productEnv gates the rent and POI layers, and debugService is read only when the
 * selected-project layer is built.
 */
class ProjectMap(
    mapboxSDK: MapboxSDK,
    private val buildingId: Int,
    private val objectOfferType: ObjectOfferType,
    private val country: Country,
    private val locale: Locale,
    private val productEnv: ProductEnv,
    // DEBUG
    private val debugService: DebugService,
) : BaseJalvomexMap<ProjectMapState>(mapboxSDK), JalvomexSnapshotCameraBuilder {

    companion object {
        /**
         * Used as a constant fill-extrusion opacity for three style layers in initializeMapLayers:
         * LUN_HOUSE_RENT_3D, LUN_HOUSE_SALE_3D and HOUSE_NONRESIDENTIAL_3D all end up at 0.4.
         */
        const val HOUSES_OPACITY = 0.4
    }

    /**
     * One ProjectMapState instance is shared by most delegates, which receive it as state. It is
     * filled in initializeMapState and also applied to the selected-project layer through
     * setState.
     */
    override val state = ProjectMapState()

    /**
     * Assigned only at the end of initializeMapSources.
     */
    internal lateinit var jalvomexTileSource: JalvomexTileSource

    /**
     * Stays null until initializeMapLayers runs. This layer is not managed by a delegate, so it is
     * created, configured and added to the style by hand.
     */
    internal var houseSelectedProject3DLayer: ProjectMapHouseSelectedProjectFillExtrusionLayer<ProjectMapState>? = null

    // Optional layers, registered with the map in declaration order
    private val projectContourFillLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state = state,
        getLayer = { _ -> ProjectMapProjectContourFillLayer(mapboxSDK.expressionFactory) },
    ).also { layerPropertyDelegates.add(it) }

    private val projectContourFillPatternLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state = state,
        getLayer = { _ -> ProjectMapProjectContourFillPatternLayer(mapboxSDK.expressionFactory) },
    ).also { layerPropertyDelegates.add(it) }

    /**
     * Unlike the others, this delegate gets EmptyMapState.instance instead of the map's state, so
     * its layer is not tied to ProjectMapState. Its property at 170 therefore has no
     * ProjectMapState type argument.
     */
    private val projectContourFillPatternSelectedLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state = EmptyMapState.instance,
        getLayer = { _ -> ProjectMapProjectContourFillPatternSelectedLayer(mapboxSDK.expressionFactory) },
    ).also { layerPropertyDelegates.add(it) }

    /**
     * The getLayer lambda receives JalvomexMapResources. Only the contour line, sale 3D, rent 3D
     * and project 3D layers use it; the rest ignore it with _.
     */
    private val projectContourLineLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state = state,
        getLayer = { resources ->
            ProjectMapProjectContourLineLayer(mapboxSDK.expressionFactory, resources)
        },
    ).also { layerPropertyDelegates.add(it) }

    private val houseNonResidentialFillLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state = state,
        getLayer = { _ -> HouseNonResidentialFillLayer(mapboxSDK.expressionFactory, productEnv) },
    ).also { layerPropertyDelegates.add(it) }

    private val houseNonResidential3DLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state = state,
        getLayer = { _ ->
            HouseNonResidentialFillExtrusionLayer(
                expressionFactory = mapboxSDK.expressionFactory,
                productEnv = productEnv,
            )
        },
    ).also { layerPropertyDelegates.add(it) }

    /**
     * Enabled only for ProductEnv.Jalvomex; the same check gates the matching 3D rent layer below.
     */
    private val houseNonResidentialRentFillLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state = state,
        isEnabled = { productEnv == ProductEnv.Jalvomex },
        getLayer = { _ ->
            HouseNonResidentialRentFillLayer(
                expressionFactory = mapboxSDK.expressionFactory,
                productEnv = productEnv,
            )
        },
    ).also { layerPropertyDelegates.add(it) }

    private val houseNonResidentialRent3DLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state = state,
        isEnabled = { productEnv == ProductEnv.Jalvomex },
        getLayer = { _ ->
            HouseNonResidentialRentFillExtrusionLayer(
                expressionFactory = mapboxSDK.expressionFactory,
                productEnv = productEnv,
            )
        },
    ).also { layerPropertyDelegates.add(it) }

    private val houseSaleFillLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state = state,
        getLayer = { _ -> HouseSaleFillLayer(mapboxSDK.expressionFactory, productEnv) },
    ).also { layerPropertyDelegates.add(it) }

    /**
     * mapStyleType is read inside the lambda, so the value used is the one current when the
     * delegate calls getLayer, not the one at construction.
     */
    private val houseSale3DLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state = state,
        getLayer = { resources ->
            HouseSaleFillExtrusionLayer(
                expressionFactory = mapboxSDK.expressionFactory,
                productEnv = productEnv,
                resources = resources,
                mapStyleType = mapStyleType,
            )
        },
    ).also { layerPropertyDelegates.add(it) }

    private val houseRentFillLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state = state,
        getLayer = { _ -> HouseRentFillLayer(mapboxSDK.expressionFactory, productEnv) },
    ).also { layerPropertyDelegates.add(it) }

    private val houseRent3DLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state = state,
        getLayer = { resources ->
            HouseRentFillExtrusionLayer(
                expressionFactory = mapboxSDK.expressionFactory,
                productEnv = productEnv,
                resources = resources,
                mapStyleType = mapStyleType,
            )
        },
    ).also { layerPropertyDelegates.add(it) }

    private val houseProject3DLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state = state,
        getLayer = { resources ->
            ProjectMapHouseProjectFillExtrusionLayer(mapboxSDK.expressionFactory, resources)
        },
    ).also { layerPropertyDelegates.add(it) }

    /**
     * Each of these properties reads through Kotlin's by delegation, so its value comes from the
     * delegate's getValue. The nullable type allows for the delegate holding no layer.
     */
    internal val projectContourFillLayer: ProjectMapProjectContourFillLayer<ProjectMapState>? by projectContourFillLayerDelegate
    internal val projectContourFillPatternLayer: ProjectMapProjectContourFillPatternLayer<ProjectMapState>? by projectContourFillPatternLayerDelegate
    internal val projectContourFillPatternSelectedLayer: ProjectMapProjectContourFillPatternSelectedLayer? by projectContourFillPatternSelectedLayerDelegate
    internal val projectContourLineLayer: ProjectMapProjectContourLineLayer<ProjectMapState>? by projectContourLineLayerDelegate
    internal val houseNonResidentialFillLayer: HouseNonResidentialFillLayer<ProjectMapState>? by houseNonResidentialFillLayerDelegate
    internal val houseNonResidential3DLayer: HouseNonResidentialFillExtrusionLayer<ProjectMapState>? by houseNonResidential3DLayerDelegate
    internal val houseNonResidentialRentFillLayer: HouseNonResidentialRentFillLayer<ProjectMapState>? by houseNonResidentialRentFillLayerDelegate
    internal val houseNonResidentialRent3DLayer: HouseNonResidentialRentFillExtrusionLayer<ProjectMapState>? by houseNonResidentialRent3DLayerDelegate
    internal val houseSaleFillLayer: HouseSaleFillLayer<ProjectMapState>? by houseSaleFillLayerDelegate
    internal val houseSale3DLayer: HouseSaleFillExtrusionLayer<ProjectMapState>? by houseSale3DLayerDelegate
    internal val houseRentFillLayer: HouseRentFillLayer<ProjectMapState>? by houseRentFillLayerDelegate
    internal val houseRent3DLayer: HouseRentFillExtrusionLayer<ProjectMapState>? by houseRent3DLayerDelegate
    internal val houseProject3DLayer: ProjectMapHouseProjectFillExtrusionLayer<ProjectMapState>? by houseProject3DLayerDelegate

    /**
     * With buildingId 42, the state gets selectedBuildingId 42 and filteredBuildingsIds [42], so
     * the filter matches only that building.
     */
    override fun initializeMapState() {
        state.apply {
            // The this@ProjectMap label is needed because the state has a property of the same
            // name; without it, the state's value would be assigned to itself.
            this.objectOfferType = this@ProjectMap.objectOfferType

            selectedBuildingId = buildingId
            filteredBuildingsIds = listOf(buildingId)
        }
    }

    /**
     * Locale setup is handed to the base class's setMapStyleLocale with the constructor's country
     * and locale.
     */
    override fun initializeMapLocale() {
        setMapStyleLocale(country, locale)
    }

    /**
     * This map needs no extra view setup, so the hook is left empty.
     */
    override fun initializeMapView(mapView: MapboxMapView) {
        // nothing
    }

    override fun initializeMapSources(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        sourceFactory: JalvomexMapSourceFactory,
    ) {
        val identifier = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE
        // The tile source is bound to EmptyMapState rather than ProjectMapState in both branches
        // below.
        val emptyState = EmptyMapState.instance
        // Reuse the tile source declared in the style, otherwise add it at runtime
        val source = try {
            val style = sourceFactory.mapboxStyle
            // findSource returns null when the style lacks the source. The throw turns that case
            // into the exception handled by the catch below.
            val mapboxSource = style.findSource(identifier.value)
                ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${identifier.value}")
            // setState returns a function that is applied to the source. Here updateSource
            // receives that function and applies it to the style's existing source.
            JalvomexTileSource(mapboxSource = mapboxSource as MapboxVectorSource).also { tileSource ->
                style.updateSource(identifier, tileSource.setState(emptyState))
            }
        } catch (e: MapInvalidStyleException) {
            // The fallback builds a fresh vector source whose URL placeholder depends on
            // productEnv and country.
            val vectorSource = sourceFactory.mapboxSDK
                .sourceFactory
                .createVectorSource(
                    identifier = identifier.value,
                    urlPlaceholder = JalvomexTileSource.getUrlPlaceholder(
                        productEnv = productEnv,
                        country = country,
                    ),
                )
            JalvomexTileSource(mapboxSource = vectorSource).also { tileSource ->
                tileSource.setState(emptyState)(vectorSource)
                sourceFactory.mapboxStyle.addSource(vectorSource)
            }
        }
        // The source must be stored in jalvomexTileSource before initializeMapLayers runs, because
        // that lateinit property is read there and throws if still unset.
        sources.add(source)
        jalvomexTileSource = source
    }

    override fun initializeMapLayers(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        layerFactory: JalvomexMapLayerFactory,
    ) {

        // This local copy shadows the property, so the lateinit is read once here, and it fails at
        // this point if no source was set.
        val jalvomexTileSource = jalvomexTileSource

        // The debug flag is read once, when the layer is built, so changing it later does not
        // affect this layer.
        val layer = ProjectMapHouseSelectedProjectFillExtrusionLayer<ProjectMapState>(
            expressionFactory = mapboxSDK.expressionFactory,
            resources = resources,
            isMapRieltorColorsEnabled = debugService.isMapRieltorColorsEnabled,
        )
        val identifier = layer.identifier
        // The source identifier may be null, hence the ?.value. The layer is tied to the mapbox
        // source held by the tile source set in initializeMapSources.
        val mapboxLayer = layerFactory.mapboxSDK.layerFactory.createFillExtrusionLayer(
            identifier.value,
            identifier.sourceIdentifier?.value,
            jalvomexTileSource.mapboxSource,
        )
        // Both initializeLayer and setState return functions that are applied to the mapbox layer.
        // They run before addLayer, so the layer enters the style already configured with the map
        // state.
        layer.initializeLayer()(mapboxLayer)
        layer.setState(state)(mapboxLayer)
        // MapLayerPlacement.Below places this layer directly under LUN_HOUSE_SALE_3D in the
        // style's layer order.
        layerFactory.mapboxStyle.addLayer(
            mapboxLayer,
            MapLayerPlacement.Below(
                layerId = JalvomexMapLayerIdentifier.LUN_HOUSE_SALE_3D,
            ),
        )
        // The property is set only after the layer has been added to the style.
        houseSelectedProject3DLayer = layer

        // mapboxStyle is nullable, so each of these updates does nothing when no style is present.
        // The lambda's parameter type names the kind of layer expected under that identifier.
        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.LUN_HOUSE_RENT_3D) { layer: MapboxFillExtrusionLayer ->
            layer.fillExtrusionOpacity = MapboxValue.Constant(HOUSES_OPACITY)
        }

        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.LUN_HOUSE_SALE_3D) { layer: MapboxFillExtrusionLayer ->
            layer.fillExtrusionOpacity = MapboxValue.Constant(HOUSES_OPACITY)
        }

        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.HOUSE_NONRESIDENTIAL_3D) { layer: MapboxFillExtrusionLayer ->
            layer.fillExtrusionOpacity = MapboxValue.Constant(HOUSES_OPACITY)
        }

        // Points of interest are shown only for ProductEnv.Jalvomex and hidden in every other
        // environment.
        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.POI) { layer: MapboxSymbolLayer ->
            layer.isVisible =
                productEnv == ProductEnv.Jalvomex
        }
    }
}
