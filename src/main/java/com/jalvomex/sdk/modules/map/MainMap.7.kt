package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.map.MapInteraction
import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapInteractionType
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.layer.realty.RealtyMarkerUserLayer
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.feature.MapboxRenderedFeature
import com.jalvomex.sdk.service.AppFeaturesService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

// Map tap handling: picks the interaction for a tap from the rendered features of the
// visible layers, and keeps the country and locale subscription running.
class MainMap(
    private val appState: AppState,
    private val appFeaturesService: AppFeaturesService,
    private val coroutineScope: CoroutineScope
) : BaseJalvomexMap<MainMapState>() {

    private var realtyMarkerUserLayer: RealtyMarkerUserLayer<MainMapState>? = null

    /**
     * Priority is fixed by the order of the returns: promo, geo object, OSM house, 3D project
     * house, project contour, project marker, realty marker. Returns null when no tapped feature
     * matches any of them.
     */
    suspend fun getMapTapInteraction(
        point: MapPoint,
        mapView: MapboxMapView
    ): MapInteraction<JalvomexMapInteractionType>? {
        // Getters that return null are dropped, so a layer that does not exist yet is simply not
        // queried or matched.
        val projectContourLayers: List<RemoteMapLayer> = listOfNotNull(
            getProjectContourFillPatternLayer(),
            getProjectContourFillPatternSelectedLayer(),
            getProjectContourFillLayer()
        )
        val projectLayers: List<RemoteMapLayer> = listOfNotNull(
            getProjectNameLayer(),
            getProjectMarkerWithUserRealtyLayer(),
            getProjectMarkerFavoriteLayer()
        )
        val layers: List<MapLayer> = (listOfNotNull(
            getHouseSale3DLayer(),
            getHouseSaleFillLayer(),
            getHouseRent3DLayer(),
            getHouseRentFillLayer(),
            getHouseProject3DLayer(),
            realtyMarkerUserLayer,
            getSaleRealtyMarkerLayer(),
            getRentRealtyMarkerLayer(),
            getGeoNameRegionLayer(),
            getGeoNameCityLayer(),
            getGeoNameRaionLayer(),
            getGeoNameTownLayer(),
            getGeoNameVillageLayer(),
            getGeoNameDistrictLayer(),
            getGeoNameMicrodistrictLayer(),
            getGeoImageRegionLayer()
        ) + projectContourLayers + projectLayers)
        val layerIds = layers.map(MapLayer::identifier)
        // The promo layer is queried even though it is not in the layer list, so a tap on a
        // promoted building can be told apart from a plain building hit.
        val projectPromoLayerIds = layerIds + JalvomexMapLayerIdentifier.PROJECT_BUILDING_PROMO
        val features = getLayersTappedFeatures(projectPromoLayerIds, point, mapView)

        val buildingFeatures = features.filter { feature -> feature.feature.hasAttribute("buildingId") }
        // Promo wins only when the service allows it and one of the tapped building features came
        // from the promo layer; otherwise building features fall through to the project checks
        // below, after geo objects and OSM houses.
        if (buildingFeatures.isNotEmpty() && appFeaturesService.isProjectPromoAvailable()) {
            val isPromoAvailable = buildingFeatures.any { feature ->
                feature.layers.contains(JalvomexMapLayerIdentifier.PROJECT_BUILDING_PROMO.value)
            }
            if (isPromoAvailable) {
                return MapInteraction(
                    JalvomexMapInteractionType.PROJECT_PROMO,
                    buildingFeatures.first().feature
                )
            }
        }

        val geoObjectFeatures = features.filter { feature -> feature.feature.hasAttribute("geo_object_id") }
        if (geoObjectFeatures.isNotEmpty()) {
            return MapInteraction(JalvomexMapInteractionType.GEO_OBJECT, geoObjectFeatures.first().feature)
        }

        val osmHouseFeatures = features.filter { feature -> feature.feature.hasAttribute("osm_id") }
        if (osmHouseFeatures.isNotEmpty()) {
            osmHouseFeatures.firstOrNull()?.let { feature ->
                return MapInteraction(JalvomexMapInteractionType.OSM_HOUSE, feature.feature)
            }
        }

        if (buildingFeatures.isNotEmpty()) {
            val is3DProjectHouse = buildingFeatures.any { feature ->
                feature.layers.contains(JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D.value)
            }
            if (is3DProjectHouse) {
                return MapInteraction(JalvomexMapInteractionType.PROJECT_HOUSE, buildingFeatures.first().feature)
            }

            // Contour and marker checks compare the layer ids reported on each rendered feature
            // with these local lists, so a layer missing from the list is never matched even if
            // the feature carries a building id.
            val contourFeatures = buildingFeatures.filter { feature ->
                feature.layers.any { layerId ->
                    projectContourLayers.any { layer -> layer.identifier.value == layerId }
                }
            }
            if (contourFeatures.isNotEmpty()) {
                return MapInteraction(JalvomexMapInteractionType.PROJECT_CONTOUR, contourFeatures.first().feature)
            }

            val projectFeatures = buildingFeatures.filter { feature ->
                feature.layers.any { layerId ->
                    projectLayers.any { layer -> layer.identifier.value == layerId }
                }
            }
            if (projectFeatures.isNotEmpty()) {
                return MapInteraction(JalvomexMapInteractionType.PROJECT_MARKER, projectFeatures.first().feature)
            }
        }

        // Features with no numeric objectId are skipped; when there is no realty id filter, every
        // such feature counts.
        val realtyFeatures = features.filter { feature ->
            val objectId = feature.feature.getNumberAttribute("objectId")?.toInt()
            objectId != null && (getFilteredRealtyIds()?.contains(objectId) ?: true)
        }
        if (realtyFeatures.isNotEmpty()) {
            return MapInteraction(JalvomexMapInteractionType.REALTY_MARKER, realtyFeatures.first().feature)
        }

        return null
    }

    /**
     * Any failure of the query, cancellation included, is swallowed and treated as no features, so
     * a tap then yields no interaction instead of an error.
     */
    private suspend fun getLayersTappedFeatures(
        layerIdentifiers: List<MapLayerIdentifier>,
        point: MapPoint,
        mapboxMapView: MapboxMapView
    ): List<MapboxRenderedFeature> = try {
        // Duplicate identifiers collapse here, so the extra promo id is harmless if it is already
        // present.
        val layerIds = layerIdentifiers.map(MapLayerIdentifier::value).toSet()
        mapboxMapView.queryVisibleFeatures(point, layerIds)
    } catch (_: Throwable) {
        emptyList()
    }

    private fun subscribeToCountryChanges() {
        // The collection runs until the scope is cancelled; it re-emits whenever either country or
        // locale changes.
        coroutineScope.launch {
            appState.country.combine(appState.locale, countryLocaleCombiner())
                .collect(CountryChangesCollector(this@MainMap))
        }
    }

}
