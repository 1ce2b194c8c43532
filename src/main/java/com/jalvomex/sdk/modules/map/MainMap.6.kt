package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.MapLayerPlacement
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerFactory
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.layer.poi.POI3DLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.RealtyMarkerUserLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.modules.map.layer.MainMapProject3DModelLayer
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService

/**
 * Adds runtime layers on top of the base Jalvomex map and keeps references to them for later use.
 */
class MainMap(
    private val appConfig: AppConfig,
    private val appFeaturesService: AppFeaturesService,
    internal val debugService: DebugService,
) : BaseJalvomexMap<MainMapState>() {

    /**
     * Stays null unless the dev streets style is enabled in the Lun environment; callers must
     * handle the absent layer.
     */
    private var poi3DModelLayer: POI3DLayer? = null
    private var project3DModelLayer: MainMapProject3DModelLayer? = null
    private var realtyMarkerUserLayer: RealtyMarkerUserLayer<MainMapState>? = null

    internal override fun initializeMapLayers(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        layerFactory: JalvomexMapLayerFactory,
    ) {
        // The selected building model is placed relative to HOUSE_PROJECT_3D, so that layer must
        // be known to the style for the ordering to hold; it takes the empty state, so it does not
        // react to MainMapState changes.
        val project3DModelLayer = RuntimeMapLayer.createMapLayer(
            map = this,
            source = localSelectedBuilding3DModelSource,
            state = EmptyMapState.instance,
            layerPosition = MapLayerPlacement.Above(JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D),
            layerFactory = layerFactory,
        ) {
            MainMapProject3DModelLayer(mapboxSDK.expressionFactory)
        }
        this.project3DModelLayer = project3DModelLayer

        // User realty markers go right above the placeholder layer when the style has it
        val localUserRealtyPlaceholderLayerIdentifier = JalvomexMapLayerIdentifier.MARKER_USER_REALTY_PLACEHOLDER
        // The placeholder layer's presence depends on the loaded style; a missing style (null)
        // also falls back to appending at the end, so creation never references an absent layer.
        val localUserRealtyPlaceholderLayerPlacement = if (mapboxStyle?.isLayerExists(localUserRealtyPlaceholderLayerIdentifier) == true) {
            MapLayerPlacement.Above(localUserRealtyPlaceholderLayerIdentifier)
        } else {
            MapLayerPlacement.AtTheEnd
        }

        // Unlike the 3D layers, this layer is bound to the map's own state, so marker rendering
        // follows MainMapState updates.
        val realtyMarkerUserLayer = RuntimeMapLayer.createMapLayer(
            map = this,
            source = localUserRealtiesSource,
            state = state,
            layerPosition = localUserRealtyPlaceholderLayerPlacement,
            layerFactory = layerFactory,
        ) {
            RealtyMarkerUserLayer<MainMapState>(mapboxSDK.expressionFactory)
        }
        this.realtyMarkerUserLayer = realtyMarkerUserLayer

        // 3D POI models are only shown with the dev streets style in the Lun environment
        if (debugService.useDevStreetsMapStyle && appConfig.productEnv == ProductEnv.Lun) {
            val poi3DModelLayer = RuntimeMapLayer.createMapLayer(
                map = this,
                source = jalvomexTileSource,
                state = EmptyMapState.instance,
                layerPosition = MapLayerPlacement.AtTheEnd,
                layerFactory = layerFactory,
            ) {
                POI3DLayer(mapboxSDK.expressionFactory)
            }
            this.poi3DModelLayer = poi3DModelLayer
        }

        // Visibility of the promo layer is set once per layer initialization from the feature
        // flag; a later flag change is not applied here. If the style is null, nothing is updated.
        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.PROJECT_BUILDING_PROMO) { layer: MapboxSymbolLayer ->
            layer.setVisible(appFeaturesService.isProjectPromoAvailable)
        }
    }

}
