/*
 * Defines the onboarding map on top of BaseJalvomexMap: it declares its map layers as delegated
 * properties and wires sources, locale and the starting highlight from the current country in
 * GeoRepository. Several layers are created only for a given product environment, decided by
 * conditions that read appConfig.productEnv. The state object holds highlightedGeoObjectId;
 * initializeMapState seeds it, and the public property reads and writes it through a state-field
 * delegate. The initialize hooks that need a country throw MapInvalidStyleException when it is
 * missing, while setLocale returns quietly instead.
 */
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
import com.jalvomex.sdk.map.jalvomex.layer.addMapLayer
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
 * The map takes the SDK through to the base class and also hands it to every layer factory below,
 * while geoRepository supplies the country and locale that the initialize hooks depend on.
 */
class OnboardingMap(
    mapboxSDK: MapboxSDK,
    private val geoRepository: GeoRepository,
    internal val appConfig: AppConfig,
) : BaseJalvomexMap<OnboardingMapState>(mapboxSDK = mapboxSDK) {

    /**
     * This single state instance is shared by the highlightedGeoObjectId delegate and by
     * initializeMapState, which writes it directly.
     */
    override val state = OnboardingMapState()

    /**
     * Assigned only in initializeMapSources, so reading it before that hook has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var jalvomexTileSource: JalvomexTileSource

    /**
     * No createSource fallback is passed for this source in initializeMapSources, so it can stay
     * null and callers must handle that.
     */
    internal var openmaptilesSource: OpenMapTilesSource? = null

    /**
     * Reads and writes go to state.highlightedGeoObjectId through jalvomexMapStateField, keyed to
     * HighlightedGeoState; initializeMapState sets the starting value to the country's default
     * city.
     */
    var highlightedGeoObjectId: Int? by jalvomexMapStateField(state::highlightedGeoObjectId, HighlightedGeoState::class)

    /**
     * Each layer property is built by addMapLayer from a factory lambda that constructs a layer
     * factory with the SDK and applies it to the lambda argument.
     */
    internal val geoHighlightFillLayer by addMapLayer(
        factory = { GeoHighlightFillLayerFactory(mapboxSDK)(it) }
    )

    internal val geoHighlightLine1Layer by addMapLayer(
        factory = { GeoHighlightLine1LayerFactory(mapboxSDK)(it) }
    )

    internal val geoHighlightLine2Layer by addMapLayer(
        factory = { GeoHighlightLine2LayerFactory(mapboxSDK)(it) }
    )

    internal val geoFillLayer by addMapLayer(
        factory = { GeoFillLayerFactory(mapboxSDK)(it) }
    )

    internal val geoLineLayer by addMapLayer(
        factory = { GeoLineLayerFactory(mapboxSDK)(it) }
    )

    internal val projectContourFillLayer by addMapLayer(
        factory = { ProjectContourFillLayerFactory(mapboxSDK)(it) }
    )

    internal val projectContourFillPatternLayer by addMapLayer(
        factory = { ProjectContourFillPatternLayerFactory(mapboxSDK)(it) }
    )

    internal val projectContourFillPatternSelectedLayer by addMapLayer(
        factory = { ProjectContourFillPatternSelectedLayerFactory(mapboxSDK)(it) }
    )

    internal val projectContourLineLayer by addMapLayer(
        factory = { ProjectContourLineLayerFactory(mapboxSDK)(it) }
    )

    /**
     * Unlike the geo and project layer factories, the house factories receive the map itself as
     * well as the SDK.
     */
    internal val houseNonResidentialFillLayer by addMapLayer(
        factory = { HouseNonResidentialFillLayerFactory(mapboxSDK, this)(it) }
    )

    internal val houseNonResidential3DLayer by addMapLayer(
        factory = { HouseNonResidential3DLayerFactory(mapboxSDK, this)(it) }
    )

    /**
     * Rent layers for non-residential houses are created only when the product environment is
     * Jalvomex; in other environments this property has no layer behind it.
     */
    internal val houseNonResidentialRentFillLayer by addMapLayer(
        condition = { appConfig.productEnv == ProductEnv.Jalvomex },
        factory = { HouseNonResidentialRentFillLayerFactory(mapboxSDK, this)(it) }
    )

    internal val houseNonResidentialRent3DLayer by addMapLayer(
        condition = { appConfig.productEnv == ProductEnv.Jalvomex },
        factory = { HouseNonResidentialRent3DLayerFactory(mapboxSDK, this)(it) }
    )

    internal val houseSaleFillLayer by addMapLayer(
        factory = { HouseSaleFillLayerFactory(mapboxSDK, this)(it) }
    )

    internal val houseSale3DLayer by addMapLayer(
        factory = { HouseSale3DLayerFactory(mapboxSDK, this)(it) }
    )

    internal val houseProject3DLayer by addMapLayer(
        factory = { HouseProject3DLayerFactory(mapboxSDK)(it) }
    )

    /**
     * Point background layers are created only in the Jalvomex environment, while the point fill
     * layers declared after them are always created.
     */
    internal val saleRealtyPointFillBgLayer by addMapLayer(
        condition = { appConfig.productEnv == ProductEnv.Jalvomex },
        factory = { SaleRealtyPointFillBgLayerFactory(mapboxSDK)(it) }
    )

    internal val projectPointFillBgLayer by addMapLayer(
        condition = { appConfig.productEnv == ProductEnv.Jalvomex },
        factory = { ProjectPointFillBgLayerFactory(mapboxSDK)(it) }
    )

    internal val saleRealtyPointFillLayer by addMapLayer(
        factory = { SaleRealtyPointFillLayerFactory(mapboxSDK)(it) }
    )

    internal val projectPointFillLayer by addMapLayer(
        factory = { ProjectPointFillLayerFactory(mapboxSDK)(it) }
    )

    /**
     * Binds this layer to EmptyMapState.instance rather than to whatever addMapLayer uses when no
     * state is given, as the boundary and region image layers also do.
     */
    internal val houseNumbersLayer by addMapLayer(
        state = EmptyMapState.instance,
        factory = { HouseNumbersLayerFactory(mapboxSDK)(it) }
    )

    internal val projectNameLayer by addMapLayer(
        state = EmptyMapState.instance,
        factory = { ProjectNameLayerFactory(mapboxSDK)(it) }
    )

    internal val projectMarkerWithUserRealtyLayer by addMapLayer(
        factory = { ProjectMarkerWithUserRealtyLayerFactory(mapboxSDK)(it) }
    )

    internal val projectMarkerFavoriteLayer by addMapLayer(
        factory = { ProjectMarkerFavoriteLayerFactory(mapboxSDK)(it) }
    )

    internal val saleRealtyMarkerLayer by addMapLayer(
        factory = { SaleRealtyMarkerLayerFactory(mapboxSDK)(it) }
    )

    /**
     * Country boundaries are split by environment: Jalvomex gets two zoom-banded layers, and Lun
     * gets the single level-2 layer.
     */
    internal val boundaryLevel2Zoom04Layer by addMapLayer(
        state = EmptyMapState.instance,
        condition = { appConfig.productEnv == ProductEnv.Jalvomex },
        factory = { BoundaryLevel2Zoom04LayerFactory(mapboxSDK, this)(it) }
    )

    internal val boundaryLevel2Zoom5Layer by addMapLayer(
        state = EmptyMapState.instance,
        condition = { appConfig.productEnv == ProductEnv.Jalvomex },
        factory = { BoundaryLevel2Zoom5LayerFactory(mapboxSDK, this)(it) }
    )

    /**
     * The three level-2 conditions split by environment: with Jalvomex, the Zoom04 and Zoom5
     * layers are created and this one is skipped; with Lun, only this one is created; with any
     * other environment, none of the three is created.
     */
    internal val boundaryLevel2Layer by addMapLayer(
        state = EmptyMapState.instance,
        condition = { appConfig.productEnv == ProductEnv.Lun },
        factory = { BoundaryLevel2LayerFactory(mapboxSDK, this)(it) }
    )

    /**
     * Level-3 boundaries have no condition, so they exist in every environment.
     */
    internal val boundaryLevel3Layer by addMapLayer(
        state = EmptyMapState.instance,
        factory = { BoundaryLevel3LayerFactory(mapboxSDK)(it) }
    )

    internal val geoNameRegionLayer by addMapLayer(
        factory = { GeoNameRegionLayerFactory(mapboxSDK)(it) }
    )

    internal val geoNameCityLayer by addMapLayer(
        factory = { GeoNameCityLayerFactory(mapboxSDK)(it) }
    )

    internal val geoNameRaionLayer by addMapLayer(
        factory = { GeoNameRaionLayerFactory(mapboxSDK)(it) }
    )

    internal val geoNameTownLayer by addMapLayer(
        factory = { GeoNameTownLayerFactory(mapboxSDK)(it) }
    )

    internal val geoNameVillageLayer by addMapLayer(
        factory = { GeoNameVillageLayerFactory(mapboxSDK)(it) }
    )

    internal val geoNameDistrictLayer by addMapLayer(
        factory = { GeoNameDistrictLayerFactory(mapboxSDK)(it) }
    )

    internal val geoNameMicrodistrictLayer by addMapLayer(
        factory = { GeoNameMicrodistrictLayerFactory(mapboxSDK)(it) }
    )

    internal val geoImageRegionLayer by addMapLayer(
        state = EmptyMapState.instance,
        factory = { GeoImageRegionLayerFactory(mapboxSDK)(it) }
    )

    /**
     * Fails with MapInvalidStyleException rather than leaving the highlight unset when the
     * repository has no country yet.
     */
    override fun initializeMapState() {
        val country = geoRepository.country.value
            ?: throw MapInvalidStyleException("Cannot initialize style without country")
        // Writes straight to state rather than through the highlightedGeoObjectId property; for a
        // country whose defaultCityId is 12, the starting highlight is 12.
        state.highlightedGeoObjectId = country.defaultCityId
    }

    /**
     * Uses the repository's current locale value, whereas setLocale applies a locale passed in by
     * the caller to the same country.
     */
    override fun initializeMapLocale() {

        val country = geoRepository.country.value
            ?: throw MapInvalidStyleException("Cannot initialize style without country")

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
        // The country is required here because the tile URL placeholder is derived from it
        // together with the product environment.
        val country = geoRepository.country.value
            ?: throw MapInvalidStyleException("Cannot initialize style without country")

        // Falls back to a runtime source when the style does not declare the tile source
        jalvomexTileSource = getSource(sourceFactory) {
            // The createSource lambda ignores both of its arguments and builds a vector source
            // whose id is the identifier's value and whose URL comes from getUrlPlaceholder;
            // either the found or the created Mapbox source is then wrapped by the constructor
            // into a JalvomexTileSource.
            findOrCreateSource(
                identifier = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE,
                state = EmptyMapState.instance,
                createSource = { _, _ -> sourceFactory.mapboxSDK.sourceFactory.createVectorSource(JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE.value, JalvomexTileSource.getUrlPlaceholder(appConfig.productEnv, country)) },
                constructor = { JalvomexTileSource(mapboxSource = it) }
            )
        }

        // Only looks for an existing OpenMapTiles vector source and wraps it; because nothing is
        // created when the lookup fails, the result may be null.
        openmaptilesSource = getSourceOrNull(sourceFactory) {
            findSourceOrNull<MapboxVectorSource, EmptyMapState, OpenMapTilesSource>(
                identifier = JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE,
                state = EmptyMapState.instance,
                constructor = { OpenMapTilesSource(mapboxSource = it) }
            )
        }
    }

    override fun initializeMapLayers(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        layerFactory: JalvomexMapLayerFactory
    ) {
    }

    override fun initializeMapView(mapView: MapboxMapView) {
    }

    /**
     * Unlike the initialize hooks, a missing country does not throw here: the elvis return exits
     * without touching the style, so a locale set before a country is known is not applied.
     */
    fun setLocale(locale: Locale) {
        setMapStyleLocale(
            country = (geoRepository.country.value ?: return),
            locale = locale
        )
    }
}
