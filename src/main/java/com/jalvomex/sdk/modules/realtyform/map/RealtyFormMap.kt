/*
 * Configures a Mapbox-based map for a realty form: one RealtyFormMapState holds the selected
 * building and house ids, and a set of optional layer delegates reads that state. Each delegate is
 * registered in layerPropertyDelegates as it is built. Layer sets for the Lun and Jalvomex
 * environments are switched on by comparing appConfig.productEnv. During style setup,
 * initializeMapSources must run before jalvomexTileSource is read, because that field is lateinit.
 * It requires the Jalvomex tile source, taken from the remote style or created at runtime, and
 * keeps the OpenMapTiles source only when the style declares it. initializeMapLayers then sets POI
 * visibility from the same environment check.
 */
package com.jalvomex.sdk.modules.realtyform.map

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerFactory
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapOptionalLayerDelegate
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Layer
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Zoom04Layer
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Zoom5Layer
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel3Layer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNumbersLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternSelectedLayer
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceFactory
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.jalvomex.state.jalvomexMapStateField
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.modules.realtyform.map.layer.RealtyFormJalvomexHouse3DLayer
import com.jalvomex.sdk.modules.realtyform.map.layer.RealtyFormJalvomexHouseNonResidentialFillExtrusionLayer
import com.jalvomex.sdk.modules.realtyform.map.layer.RealtyFormJalvomexHouseNonResidentialFillLayer
import com.jalvomex.sdk.modules.realtyform.map.layer.RealtyFormLunHouse3DLayer
import com.jalvomex.sdk.modules.realtyform.map.layer.RealtyFormProjectContourFillLayer
import com.jalvomex.sdk.modules.realtyform.map.layer.RealtyFormProjectContourLineLayer
import com.jalvomex.sdk.modules.realtyform.map.layer.RealtyFormProjectHouse3DLayer

/**
 * Extends BaseJalvomexMap typed on RealtyFormMapState, so every state-bound layer delegate below
 * receives the same state object the selection properties write to.
 */
class RealtyFormMap(
    mapboxSDK: MapboxSDK,
    private val appState: AppState,
    private val appConfig: AppConfig,
) : BaseJalvomexMap<RealtyFormMapState>(mapboxSDK) {

    /**
     * This single instance is shared by the field delegates and by every layer delegate built with
     * state, so a selection change written here is what those layers see.
     */
    override val state = RealtyFormMapState()

    /**
     * Reads and writes go through state.selectedBuildingId via jalvomexMapStateField, tagged with
     * SelectedBuildingState, rather than through a plain backing field.
     */
    var selectedBuildingId by jalvomexMapStateField(state::selectedBuildingId, SelectedBuildingState::class)
    /**
     * Kept private; callers reach it only through selectedHouseId, so writes from this class leave
     * at most one id in the list.
     */
    private var selectedHouseIds by jalvomexMapStateField(state::selectedHousesIds, SelectedHousesState::class)

    /**
     * Each layer is built lazily by the lambda from JalvomexMapResources, and .also adds the
     * delegate to layerPropertyDelegates so the base map can reach it; a null second argument
     * leaves the layer enabled in both environments.
     */
    internal val projectContourFillLayer by JalvomexMapOptionalLayerDelegate(state, null) { resources: JalvomexMapResources ->
        RealtyFormProjectContourFillLayer<RealtyFormMapState>(mapboxSDK.expressionFactory, resources)
    }.also { layerPropertyDelegates.add(it) }

    internal val projectContourFillPatternLayer by JalvomexMapOptionalLayerDelegate(state, null) { _: JalvomexMapResources ->
        ProjectContourFillPatternLayer<RealtyFormMapState>(mapboxSDK.expressionFactory)
    }.also { layerPropertyDelegates.add(it) }

    internal val projectContourFillPatternSelectedLayer by JalvomexMapOptionalLayerDelegate(state, null) { _: JalvomexMapResources ->
        ProjectContourFillPatternSelectedLayer<RealtyFormMapState>(mapboxSDK.expressionFactory)
    }.also { layerPropertyDelegates.add(it) }

    internal val projectContourLineLayer by JalvomexMapOptionalLayerDelegate(state, null) { resources: JalvomexMapResources ->
        RealtyFormProjectContourLineLayer<RealtyFormMapState>(mapboxSDK.expressionFactory, resources)
    }.also { layerPropertyDelegates.add(it) }

    internal val projectHouse3DLayer by JalvomexMapOptionalLayerDelegate(state, null) { resources: JalvomexMapResources ->
        RealtyFormProjectHouse3DLayer<RealtyFormMapState>(mapboxSDK.expressionFactory, resources)
    }.also { layerPropertyDelegates.add(it) }

    /**
     * Bound to EmptyMapState.instance instead of state, so house numbers get no selection data
     * from this form.
     */
    internal val houseNumbersLayer by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance, null) { _: JalvomexMapResources ->
        HouseNumbersLayer(mapboxSDK.expressionFactory)
    }.also { layerPropertyDelegates.add(it) }

    /**
     * Lun and Jalvomex environments get separate house layer sets; each predicate checks productEnv,
     * so only the set matching the current environment is enabled, and a null predicate means the
     * layer applies in every environment.
     */
    internal val lunHouseNonResidentialFillLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Lun },
    ) { _: JalvomexMapResources ->
        HouseNonResidentialFillLayer<RealtyFormMapState>(mapboxSDK.expressionFactory, appConfig.productEnv)
    }.also { layerPropertyDelegates.add(it) }

    /**
     * Shares the Lun predicate with the fill layer above, so the flat fill and its extrusion are
     * enabled or disabled together.
     */
    internal val lunHouseNonResidential3DLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Lun },
    ) { _: JalvomexMapResources ->
        HouseNonResidentialFillExtrusionLayer<RealtyFormMapState>(mapboxSDK.expressionFactory, appConfig.productEnv)
    }.also { layerPropertyDelegates.add(it) }

    internal val lunHouse3DLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Lun },
    ) { resources: JalvomexMapResources ->
        RealtyFormLunHouse3DLayer<RealtyFormMapState>(mapboxSDK.expressionFactory, resources)
    }.also { layerPropertyDelegates.add(it) }

    /**
     * The Jalvomex counterpart of lunHouse3DLayer; the two predicates test different enum values,
     * so at most one of them is enabled for a given productEnv.
     */
    internal val jalvomexHouse3DLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { resources: JalvomexMapResources ->
        RealtyFormJalvomexHouse3DLayer<RealtyFormMapState>(mapboxSDK.expressionFactory, resources)
    }.also { layerPropertyDelegates.add(it) }

    internal val jalvomexHouseNonResidentialFillLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { _: JalvomexMapResources ->
        RealtyFormJalvomexHouseNonResidentialFillLayer<RealtyFormMapState>(mapboxSDK.expressionFactory)
    }.also { layerPropertyDelegates.add(it) }

    internal val jalvomexHouseNonResidential3DLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { resources: JalvomexMapResources ->
        RealtyFormJalvomexHouseNonResidentialFillExtrusionLayer<RealtyFormMapState>(mapboxSDK.expressionFactory, resources)
    }.also { layerPropertyDelegates.add(it) }

    /**
     * Jalvomex uses the two zoom-split level-2 boundary layers while Lun uses the single level-2
     * layer below; both predicates compare against productEnv, so only one of the two variants is
     * created per environment.
     */
    internal val boundaryLevel2Zoom04Layer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.instance,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { _: JalvomexMapResources ->
        BoundaryLevel2Zoom04Layer(mapboxSDK.expressionFactory, appConfig.productEnv)
    }.also { layerPropertyDelegates.add(it) }

    internal val boundaryLevel2Zoom5Layer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.instance,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { _: JalvomexMapResources ->
        BoundaryLevel2Zoom5Layer(mapboxSDK.expressionFactory, appConfig.productEnv)
    }.also { layerPropertyDelegates.add(it) }

    /**
     * The Lun alternative to the two zoom-split layers above, also bound to
     * EmptyMapState.instance.
     */
    internal val boundaryLevel2Layer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.instance,
        { appConfig.productEnv == ProductEnv.Lun },
    ) { _: JalvomexMapResources ->
        BoundaryLevel2Layer(mapboxSDK.expressionFactory, appConfig.productEnv)
    }.also { layerPropertyDelegates.add(it) }

    /**
     * Has no predicate, so level-3 boundaries are drawn in both environments.
     */
    internal val boundaryLevel3Layer by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance, null) { _: JalvomexMapResources ->
        BoundaryLevel3Layer(mapboxSDK.expressionFactory)
    }.also { layerPropertyDelegates.add(it) }

    /**
     * Presents the private id list as a single optional id: the getter returns its first element,
     * or null when the list is empty.
     */
    var selectedHouseId: Long?
        get() = selectedHouseIds.firstOrNull()
        set(value) {
            // Writes only when the first id differs. With [5], setting 5 leaves the list alone,
            // setting 7 gives [7], and setting null gives an empty list, so the getter returns
            // null.
            if (selectedHouseIds.firstOrNull() != value) {
                selectedHouseIds = listOfNotNull(value)
            }
        }

    /**
     * Assigned only in initializeMapSources; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var jalvomexTileSource: JalvomexTileSource

    /**
     * Stays null when the remote style has no OpenMapTiles source; each run of
     * initializeMapSources overwrites it, null included.
     */
    internal var openmaptilesSource: OpenMapTilesSource? = null

    /**
     * A missing country aborts locale setup with MapInvalidStyleException, while
     * appState.locale.value is passed on exactly as it is.
     */
    override fun initializeMapLocale(): Unit = setMapStyleLocale(
        appState.country.value ?: throw MapInvalidStyleException("Cannot initialize style without country"),
        appState.locale.value,
    )

    override fun initializeMapSources(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        sourceFactory: JalvomexMapSourceFactory,
    ) {
        // The country is checked before any source work because the runtime fallback URL depends
        // on it, so without a country neither source is set up.
        val country = appState.country.value ?: throw MapInvalidStyleException("Cannot initialize style without country")

        // Take the tile source from the remote style, or add it at runtime when the style has none
        val jalvomexTileSourceId = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE
        // The jalvomex tile source must always exist: a missing declaration in the remote style
        // (findSource returning null) is turned into MapInvalidStyleException so the catch below
        // builds the source at runtime instead. Exceptions other than MapInvalidStyleException,
        // such as a failing cast, are not caught here.
        val tileSource = try {
            // On the remote path the style's existing source is wrapped and then updated in place
            // with the empty state produced by setState.
            val remoteSource = sourceFactory.mapboxStyle.findSource(jalvomexTileSourceId.value)
                ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${jalvomexTileSourceId.value}")
            JalvomexTileSource(remoteSource as MapboxVectorSource).also {
                sourceFactory.mapboxStyle.updateSource(jalvomexTileSourceId, it.setState(EmptyMapState.instance))
            }
        } catch (e: MapInvalidStyleException) {
            // The fallback builds a vector source whose URL placeholder comes from the product
            // environment and country.
            val runtimeSource = sourceFactory.mapboxSDK.sourceFactory.createVectorSource(
                jalvomexTileSourceId.value,
                JalvomexTileSource.getUrlPlaceholder(appConfig.productEnv, country),
            )
            JalvomexTileSource(runtimeSource).also {
                // The empty state is applied directly to the new source before addSource, so the
                // source is configured by the time the style receives it.
                it.setState(EmptyMapState.instance).invoke(runtimeSource)
                sourceFactory.mapboxStyle.addSource(runtimeSource)
            }
        }
        // The tile source is always appended to sources; OpenMapTiles follows it only when it was
        // found.
        sources.add(tileSource)
        jalvomexTileSource = tileSource

        // Only available when declared by the remote style
        val openMapTilesSourceId = JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE
        // Unlike the tile source, this source gets no runtime fallback, so a
        // MapInvalidStyleException ends in null instead.
        val openMapTilesSource = try {
            val remoteSource = sourceFactory.mapboxStyle.findSource(openMapTilesSourceId.value)
                ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${openMapTilesSourceId.value}")
            OpenMapTilesSource(remoteSource as MapboxVectorSource).also {
                sourceFactory.mapboxStyle.updateSource(openMapTilesSourceId, it.setState(EmptyMapState.instance))
            }
        } catch (e: MapInvalidStyleException) {
            // A warning is logged and setup goes on; layers that need this source get no data from
            // it.
            sourceFactory.logWarn("Cannot create remote source ${openMapTilesSourceId.value}")
            null
        }
        if (openMapTilesSource != null) {
            sources.add(openMapTilesSource)
        }
        // Assigned even when null, which clears any value left from an earlier style load.
        openmaptilesSource = openMapTilesSource
    }

    override fun initializeMapLayers(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        layerFactory: JalvomexMapLayerFactory,
    ) {
        // mapboxStyle may be null here, and then the POI visibility update is skipped; otherwise
        // POIs are shown only in the Jalvomex environment.
        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.POI) { layer: MapboxSymbolLayer ->
            layer.isVisible = appConfig.productEnv == ProductEnv.Jalvomex
        }
    }

    /**
     * Needs no extra state setup, because state is created when the class is constructed.
     */
    override fun initializeMapState() = Unit

    /**
     * Leaves the map view as the base class configures it.
     */
    override fun initializeMapView(mapView: MapboxMapView) = Unit
}
