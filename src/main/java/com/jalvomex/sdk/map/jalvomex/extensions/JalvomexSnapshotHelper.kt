/*
 * Prepares a Mapbox style to show a single building. It takes the vector tile source from the
 * style, or creates one with a URL placeholder for the country domain, and resets it to an empty
 * state. It then adds a contour fill, a section extrusion and a marker layer, all reading from
 * that source and all given a State that holds only this building's id. An OSM extrusion layer
 * already in the style is reset to an empty state, and its presence decides where the contour fill
 * goes. The default light is set last.
 */
package com.jalvomex.sdk.map.jalvomex.extensions

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.building.BuildingPolygon
import com.jalvomex.domain.model.country.Country
import com.jalvomex.sdk.map.MapLayerPlacement
import com.jalvomex.sdk.map.MapLight
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleController
import com.jalvomex.sdk.map.jalvomex.layer.BuildingContourFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.BuildingMarkerWithoutHousesLayer
import com.jalvomex.sdk.map.jalvomex.layer.BuildingSectionFillExtrudeLayer
import com.jalvomex.sdk.map.jalvomex.layer.OsmBuildingFillExtrudeLayer
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.SelectedSectionState
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState

object JalvomexSnapshotHelper {
    fun setupMapStyle(style: MapboxStyle, polygon: BuildingPolygon, resources: JalvomexMapResources, domain: Country.Domain, mapboxSDK: MapboxSDK) {
        val mapController = JalvomexMapStyleController(style, mapboxSDK)
        // The filter list holds exactly one id, polygon.buildingId; both selection ids stay null,
        // so each layer gets a filter with no selected building or section.
        val state = State(listOf(polygon.buildingId))
        val emptyState = EmptyMapState.instance
        // Reuse the tile source already present in the style, otherwise add it at runtime
        val tileSource = run {
            val sourceIdentifier = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE
            try {
                // A missing source becomes MapInvalidStyleException, so the catch branch creates
                // and adds a new source with the same identifier.
                val mapSource = mapController.mapboxStyle.findSource(sourceIdentifier.value)
                    ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${sourceIdentifier.value}")
                JalvomexTileSource(mapSource as MapboxVectorSource).apply {
                    // The existing source is reset through updateSource with the empty state, not
                    // with the building state the layers use.
                    mapController.mapboxStyle.updateSource(sourceIdentifier, setState(emptyState))
                }
            } catch (ex: MapInvalidStyleException) {
                // The URL placeholder depends on the domain, so each Country.Domain gets its own
                // tile URL pattern.
                val mapSource = mapController.mapboxSDK.sourceFactory.createVectorSource(sourceIdentifier.value, JalvomexTileSource.getUrlPlaceholder(domain))
                JalvomexTileSource(mapSource as MapboxVectorSource).apply {
                    // The empty state is applied before addSource, so the source is already
                    // configured when the style receives it.
                    setState(emptyState).invoke(mapSource)
                    mapController.mapboxStyle.addSource(mapSource)
                }
            }
        }
        run {
            val emptyBuildingsState = EmptyMapState.instance
            val layerIdentifier = JalvomexMapLayerIdentifier.OSM_BUILDING_FILL_EXTRUDE
            // Without the OSM layer the method only logs a warning and goes on; layer then stays
            // null and only affects where the contour fill is placed.
            val layer = try {
                val mapLayer = mapController.mapboxStyle.findLayer(layerIdentifier.value)
                    ?: throw MapInvalidStyleException("Cannot create RemoteMapLayer ${layerIdentifier.value}")
                mapLayer as MapboxFillExtrusionLayer
                OsmBuildingFillExtrudeLayer(mapboxSDK.expressionFactory).apply {
                    // initializeLayer runs before setState, so the empty state is written over the
                    // initial configuration and not replaced by it.
                    mapController.mapboxStyle.updateLayer(layerIdentifier, initializeLayer())
                    mapController.mapboxStyle.updateLayer(layerIdentifier, setState(emptyBuildingsState))
                }
            } catch (ex: MapInvalidStyleException) {
                mapController.logWarn("Cannot create remote layer ${layerIdentifier.value}")
                null
            }
            val layerIdentifier2 = JalvomexMapLayerIdentifier.BUILDING_CONTOUR_FILL
            // If the OSM layer was found, the contour fill goes directly below it; if not, it is
            // appended at the end of the layer stack.
            val placement2 = if (layer != null) MapLayerPlacement.Below(JalvomexMapLayerIdentifier.OSM_BUILDING_FILL_EXTRUDE) else MapLayerPlacement.AtTheEnd
            // Each new layer is built against tileSource.mapboxSource, so it reads from whichever
            // source was found or created above.
            val mapboxLayer2 = mapController.mapboxSDK.layerFactory.createFillLayer(layerIdentifier2.value, layerIdentifier2.sourceIdentifier?.value, tileSource.mapboxSource)
            val layer2 = BuildingContourFillLayer<State>(mapboxSDK.expressionFactory, resources)
            // Configuration and state are applied to the raw layer before addLayer, so the layer
            // enters the style already filtered to the building.
            layer2.initializeLayer().invoke(mapboxLayer2)
            layer2.setState(state).invoke(mapboxLayer2)
            mapController.mapboxStyle.addLayer(mapboxLayer2, placement2)
            val layerIdentifier3 = JalvomexMapLayerIdentifier.BUILDING_SECTION_FILL_EXTRUDE
            // The section extrusion is anchored to the contour fill, so the contour fill has to be
            // added first.
            val placement3 = MapLayerPlacement.Above(JalvomexMapLayerIdentifier.BUILDING_CONTOUR_FILL)
            val mapboxLayer3 = mapController.mapboxSDK.layerFactory.createFillExtrusionLayer(layerIdentifier3.value, layerIdentifier3.sourceIdentifier?.value, tileSource.mapboxSource)
            val layer3 = BuildingSectionFillExtrudeLayer<State>(mapboxSDK.expressionFactory, resources)
            layer3.initializeLayer().invoke(mapboxLayer3)
            layer3.setState(state).invoke(mapboxLayer3)
            mapController.mapboxStyle.addLayer(mapboxLayer3, placement3)
            val layerIdentifier4 = JalvomexMapLayerIdentifier.BUILDING_WITHOUT_HOUSES_MARKER
            // Markers are placed directly above the section extrusion layer added just before
            // them, so they end up above it.
            val placement4 = MapLayerPlacement.Above(JalvomexMapLayerIdentifier.BUILDING_SECTION_FILL_EXTRUDE)
            val mapboxLayer4 = mapController.mapboxSDK.layerFactory.createSymbolLayer(layerIdentifier4.value, layerIdentifier4.sourceIdentifier?.value, tileSource.mapboxSource)
            // Unlike the fill and extrusion layers, the marker layer is built without the map
            // resources.
            val layer4 = BuildingMarkerWithoutHousesLayer<State>(mapboxSDK.expressionFactory)
            layer4.initializeLayer().invoke(mapboxLayer4)
            layer4.setState(state).invoke(mapboxLayer4)
            mapController.mapboxStyle.addLayer(mapboxLayer4, placement4)
        }
        // The light is set once, after all layers are in place.
        style.light = MapLight.DEFAULT
    }

    /**
     * One instance implements all three state interfaces, so the same object can be passed to each
     * layer's setState; the filter ids are fixed at construction.
     */
    private class State(override val filteredBuildingsIds: List<Int>,
                        override var selectedBuildingId: Int? = null,
                        override var selectedSectionId: Int? = null): FilteredBuildingsState, SelectedBuildingState, SelectedSectionState
}
