package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerFactory
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceFactory
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.jalvomex.state.jalvomexMapStateField
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.repository.GeoRepository

/**
 * Onboarding map built on the shared base map. Its layers are declared as delegated properties,
 * and which of them exist depends on the product environment.
 */
class OnboardingMap(
    mapboxSDK: MapboxSDK,
    private val geoRepository: GeoRepository,
    private val appConfig: AppConfig,
) : BaseJalvomexMap<OnboardingMapState>(mapboxSDK = mapboxSDK) {

    override val state = OnboardingMapState()

    internal lateinit var jalvomexTileSource: JalvomexTileSource

    internal var openmaptilesSource: OpenMapTilesSource? = null

    /**
     * Reads and writes go through the map state, so setting this updates the highlight state tied
     * to HighlightedGeoState instead of only storing a plain field.
     */
    var highlightedGeoObjectId: Int? by jalvomexMapStateField(state::highlightedGeoObjectId, HighlightedGeoState::class)

    internal val geoHighlightFillLayer by addMapLayer(
        factory = { geoHighlightFillLayerFactory(it, mapboxSDK) }
    )

    internal val geoHighlightLine1Layer by addMapLayer(
        factory = { geoHighlightLine1LayerFactory(it, mapboxSDK) }
    )

    internal val geoHighlightLine2Layer by addMapLayer(
        factory = { geoHighlightLine2LayerFactory(it, mapboxSDK) }
    )

    internal val geoFillLayer by addMapLayer(
        factory = { geoFillLayerFactory(it, mapboxSDK) }
    )

    internal val geoLineLayer by addMapLayer(
        factory = { geoLineLayerFactory(it, mapboxSDK) }
    )

    internal val projectContourFillLayer by addMapLayer(
        factory = { projectContourFillLayerFactory(it, mapboxSDK) }
    )

    internal val projectContourFillPatternLayer by addMapLayer(
        factory = { projectContourFillPatternLayerFactory(it, mapboxSDK) }
    )

    internal val projectContourFillPatternSelectedLayer by addMapLayer(
        factory = { projectContourFillPatternSelectedLayerFactory(it, mapboxSDK) }
    )

    internal val projectContourLineLayer by addMapLayer(
        factory = { projectContourLineLayerFactory(it, mapboxSDK) }
    )

    internal val houseNonResidentialFillLayer by addMapLayer(
        factory = { houseNonResidentialFillLayerFactory(it, mapboxSDK, this) }
    )

    internal val houseNonResidential3DLayer by addMapLayer(
        factory = { houseNonResidential3DLayerFactory(it, mapboxSDK, this) }
    )

    /**
     * Rent layers for non-residential houses are created only when the product environment is
     * Jalvomex; in other environments this property has no layer behind it.
     */
    internal val houseNonResidentialRentFillLayer by addMapLayer(
        condition = { appConfig.productEnv == ProductEnv.Jalvomex },
        factory = { houseNonResidentialRentFillLayerFactory(it, mapboxSDK, this) }
    )

    internal val houseNonResidentialRent3DLayer by addMapLayer(
        condition = { appConfig.productEnv == ProductEnv.Jalvomex },
        factory = { houseNonResidentialRent3DLayerFactory(it, mapboxSDK, this) }
    )

    internal val houseSaleFillLayer by addMapLayer(
        factory = { houseSaleFillLayerFactory(it, mapboxSDK, this) }
    )

    internal val houseSale3DLayer by addMapLayer(
        factory = { houseSale3DLayerFactory(it, mapboxSDK, this) }
    )

    internal val houseProject3DLayer by addMapLayer(
        factory = { houseProject3DLayerFactory(it, mapboxSDK) }
    )

    /**
     * Point background layers are created only in the Jalvomex environment, while the point fill
     * layers declared after them are always created.
     */
    internal val saleRealtyPointFillBgLayer by addMapLayer(
        condition = { appConfig.productEnv == ProductEnv.Jalvomex },
        factory = { saleRealtyPointFillBgLayerFactory(it, mapboxSDK) }
    )

    internal val projectPointFillBgLayer by addMapLayer(
        condition = { appConfig.productEnv == ProductEnv.Jalvomex },
        factory = { projectPointFillBgLayerFactory(it, mapboxSDK) }
    )

    internal val saleRealtyPointFillLayer by addMapLayer(
        factory = { saleRealtyPointFillLayerFactory(it, mapboxSDK) }
    )

    internal val projectPointFillLayer by addMapLayer(
        factory = { projectPointFillLayerFactory(it, mapboxSDK) }
    )

    /**
     * Labels and boundaries use the empty state because no map state field drives them.
     */
    internal val houseNumbersLayer by addMapLayer(
        state = EmptyMapState.instance,
        factory = { houseNumbersLayerFactory(it, mapboxSDK) }
    )

    internal val projectNameLayer by addMapLayer(
        state = EmptyMapState.instance,
        factory = { projectNameLayerFactory(it, mapboxSDK) }
    )

    internal val projectMarkerWithUserRealtyLayer by addMapLayer(
        factory = { projectMarkerWithUserRealtyLayerFactory(it, mapboxSDK) }
    )

    internal val projectMarkerFavoriteLayer by addMapLayer(
        factory = { projectMarkerFavoriteLayerFactory(it, mapboxSDK) }
    )

    internal val saleRealtyMarkerLayer by addMapLayer(
        factory = { saleRealtyMarkerLayerFactory(it, mapboxSDK) }
    )

    /**
     * Country boundaries are split by environment: Jalvomex gets two zoom-banded layers, and Lun
     * gets the single level-2 layer.
     */
    internal val boundaryLevel2Zoom04Layer by addMapLayer(
        state = EmptyMapState.instance,
        condition = { appConfig.productEnv == ProductEnv.Jalvomex },
        factory = { boundaryLevel2Zoom04LayerFactory(it, mapboxSDK, this) }
    )

    internal val boundaryLevel2Zoom5Layer by addMapLayer(
        state = EmptyMapState.instance,
        condition = { appConfig.productEnv == ProductEnv.Jalvomex },
        factory = { boundaryLevel2Zoom5LayerFactory(it, mapboxSDK, this) }
    )

    internal val boundaryLevel2Layer by addMapLayer(
        state = EmptyMapState.instance,
        condition = { appConfig.productEnv == ProductEnv.Lun },
        factory = { boundaryLevel2LayerFactory(it, mapboxSDK, this) }
    )

    internal val boundaryLevel3Layer by addMapLayer(
        state = EmptyMapState.instance,
        factory = { boundaryLevel3LayerFactory(it, mapboxSDK) }
    )

    internal val geoNameRegionLayer by addMapLayer(
        factory = { geoNameRegionLayerFactory(it, mapboxSDK) }
    )

    internal val geoNameCityLayer by addMapLayer(
        factory = { geoNameCityLayerFactory(it, mapboxSDK) }
    )

    internal val geoNameRaionLayer by addMapLayer(
        factory = { geoNameRaionLayerFactory(it, mapboxSDK) }
    )

    internal val geoNameTownLayer by addMapLayer(
        factory = { geoNameTownLayerFactory(it, mapboxSDK) }
    )

    internal val geoNameVillageLayer by addMapLayer(
        factory = { geoNameVillageLayerFactory(it, mapboxSDK) }
    )

    internal val geoNameDistrictLayer by addMapLayer(
        factory = { geoNameDistrictLayerFactory(it, mapboxSDK) }
    )

    internal val geoNameMicrodistrictLayer by addMapLayer(
        factory = { geoNameMicrodistrictLayerFactory(it, mapboxSDK) }
    )

    internal val geoImageRegionLayer by addMapLayer(
        state = EmptyMapState.instance,
        factory = { geoImageRegionLayerFactory(it, mapboxSDK) }
    )

    override fun initializeMapState() {
        // A missing country is treated as a broken style setup, so initialization stops with
        // MapInvalidStyleException instead of continuing without a default highlight.
        val country = geoRepository.country.value
            ?: throw MapInvalidStyleException("Cannot initialize style without country")
        // The first highlighted geo object is the country's default city, so the map starts with
        // that city outlined before any user choice.
        state.highlightedGeoObjectId = country.defaultCityId
    }

    override fun initializeMapLocale() {

        // The country is needed together with the locale to set the style's labels, and its
        // absence is an error during initialization.
        val country = geoRepository.country.value
            ?: throw MapInvalidStyleException("Cannot initialize style without country")

        // The locale comes from the repository's current value at the time the style loads; later
        // changes arrive through setLocale.
        setMapStyleLocale(
            country = country,
            locale = geoRepository.locale.value
        )
    }

    override fun initializeMapSources(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        sourceFactory: JalvomexMapSourceFactory
    ) {
        // The tile URL placeholder depends on both the product environment and the country, so
        // sources cannot be built before the country is known.
        val country = geoRepository.country.value
            ?: throw MapInvalidStyleException("Cannot initialize style without country")

        // Falls back to a runtime source when the style does not declare the tile source
        jalvomexTileSource = addSource(
            identifier = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE,
            factory = sourceFactory,
            state = EmptyMapState.instance,
            createSource = { sourceFactory.mapboxSDK.sourceFactory.createVectorSource(JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE.value, JalvomexTileSource.getUrlPlaceholder(appConfig.productEnv, country)) },
            styleFactoryCallback = { JalvomexTileSource(source = it as MapboxVectorSource) }
        )

        // This source is optional: a failure only logs a warning and leaves openmaptilesSource
        // null, so every user of it must handle null.
        openmaptilesSource = addSource(
            identifier = JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE,
            factory = sourceFactory,
            state = EmptyMapState.instance,
            onError = { sourceFactory.logWarn("Cannot create remote source ${JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE.value}") },
            styleFactoryCallback = { OpenMapTilesSource(source = it as MapboxVectorSource) }
        )
    }

    /**
     * Layers are declared as delegated properties rather than here, so this override has nothing
     * to add.
     */
    override fun initializeMapLayers(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        layerFactory: JalvomexMapLayerFactory
    ) {
    }

    override fun initializeMapView(mapView: MapboxMapView) {
    }

    fun setLocale(locale: Locale) {
        // Unlike the initializers, a missing country does not throw here: the locale change is
        // silently skipped and the style keeps its previous locale.
        setMapStyleLocale(
            country = (geoRepository.country.value ?: return),
            locale = locale
        )
    }
}
