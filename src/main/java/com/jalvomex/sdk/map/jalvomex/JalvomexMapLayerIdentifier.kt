/*
 * Names each map layer by a string id and ties it to the source layer its features come from. Each
 * entry supplies both values through the MapLayerIdentifier interface.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapSourceLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSourceLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSourceSourceLayerIdentifier

enum class JalvomexMapLayerIdentifier(
    override val value: String,
    override val sourceIdentifier: MapSourceLayerIdentifier,
) : MapLayerIdentifier {
    /**
     * The Jalvomex tile source layers split across polygons, houses, points and realty points, so
     * each layer here reads only one kind of feature.
     */
    BUILDING_CONTOUR_FILL("building_contour_fill", JalvomexTileSourceLayerIdentifier.JALVOMEX_POLYGONS),
    BUILDING_SECTION_FILL_EXTRUDE(
        "building_section_fill_extrude",
        JalvomexTileSourceLayerIdentifier.JALVOMEX_HOUSES,
    ),
    BUILDING_MARKER("building_marker", JalvomexTileSourceLayerIdentifier.JALVOMEX_POINTS),
    /**
     * Shares the JALVOMEX_POINTS source layer with BUILDING_MARKER and differs only in its layer
     * id.
     */
    BUILDING_WITHOUT_HOUSES_MARKER(
        "building_marker_without_houses",
        JalvomexTileSourceLayerIdentifier.JALVOMEX_POINTS,
    ),
    REALTY_MARKER("realty_marker", JalvomexTileSourceLayerIdentifier.JALVOMEX_REALTY_POINTS),

    // OSM
    OSM_BUILDING_FILL_EXTRUDE("building-3d", JalvomexTileSourceLayerIdentifier.BUILDINGS),
    /**
     * Both boundary entries read the same OpenMapTiles BOUNDARY source layer and differ only in
     * their layer ids.
     */
    BOUNDARY_LEVEL2_ZOOM04("boundary_2_z0-4", OpenMapTilesSourceSourceLayerIdentifier.BOUNDARY),
    BOUNDARY_LEVEL2_ZOOM5("boundary_2_z5-", OpenMapTilesSourceSourceLayerIdentifier.BOUNDARY),
}
