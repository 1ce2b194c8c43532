/*
 * Lists the style layer ids the map works with, each paired with the tile source layer its
 * features come from, either an OpenMapTiles source layer or a Jalvomex tile source layer, or null
 * for the last three entries. Each entry fills the two MapLayerIdentifier properties, value and
 * sourceIdentifier. Several entries read the same source layer and differ only by id. The rent and
 * sale house ids each appear twice, so value alone does not pick out one entry.
 */
package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapSourceLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSourceLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSourceSourceLayerIdentifier

/**
 * value holds the id string and sourceIdentifier the source layer; sourceIdentifier is nullable,
 * so code reading it must handle the entries that carry null.
 */
enum class JalvomexMapLayerIdentifier(
    override val value: String,
    override val sourceIdentifier: MapSourceLayerIdentifier?
) : MapLayerIdentifier {
    /**
     * All four boundary entries read the same BOUNDARY source layer and differ only in id; the two
     * zoom entries have ids ending in z0-4 and z5-, next to a plain boundary_2.
     */
    BOUNDARY_LEVEL2_ZOOM04("boundary_2_z0-4", OpenMapTilesSourceSourceLayerIdentifier.BOUNDARY),
    BOUNDARY_LEVEL2_ZOOM5("boundary_2_z5-", OpenMapTilesSourceSourceLayerIdentifier.BOUNDARY),
    BOUNDARY_LEVEL2("boundary_2", OpenMapTilesSourceSourceLayerIdentifier.BOUNDARY),
    BOUNDARY_LEVEL3("boundary_3", OpenMapTilesSourceSourceLayerIdentifier.BOUNDARY),
    ROAD_LABEL("road_label", OpenMapTilesSourceSourceLayerIdentifier.TRANSPORTATION_NAME),
    COUNTRY_NAME("country_name", OpenMapTilesSourceSourceLayerIdentifier.PLACE),
    COUNTRY_NAME_CURRENT("country_name_current", OpenMapTilesSourceSourceLayerIdentifier.PLACE),
    /**
     * Every geo-name entry and GEO_IMAGE_REGION read JALVOMEX_GEO_POINTS and have ids without the
     * "@" prefix, like the entries above and unlike most entries below.
     */
    GEO_NAME_REGION("geo-name-region", JalvomexTileSourceLayerIdentifier.JALVOMEX_GEO_POINTS),
    GEO_NAME_CITY("geo-name-city", JalvomexTileSourceLayerIdentifier.JALVOMEX_GEO_POINTS),
    GEO_NAME_RAION("geo-name-raion", JalvomexTileSourceLayerIdentifier.JALVOMEX_GEO_POINTS),
    GEO_NAME_TOWN("geo-name-town", JalvomexTileSourceLayerIdentifier.JALVOMEX_GEO_POINTS),
    GEO_NAME_DISTRICT("geo-name-district", JalvomexTileSourceLayerIdentifier.JALVOMEX_GEO_POINTS),
    GEO_NAME_VILLAGE("geo-name-village", JalvomexTileSourceLayerIdentifier.JALVOMEX_GEO_POINTS),
    /**
     * The constant name and its id are spelled differently here (MICRODISTICT against
     * microdistrict), so searching by constant name and by id needs different text.
     */
    GEO_NAME_MICRODISTICT("geo-name-microdistrict", JalvomexTileSourceLayerIdentifier.JALVOMEX_GEO_POINTS),
    GEO_IMAGE_REGION("geo-image-region", JalvomexTileSourceLayerIdentifier.JALVOMEX_GEO_POINTS),
    POI("poi", OpenMapTilesSourceSourceLayerIdentifier.POI),
    POI_CUSTOM("poi-custom", OpenMapTilesSourceSourceLayerIdentifier.POI),
    POI_BUS_STOPS("poi-bus-stops", OpenMapTilesSourceSourceLayerIdentifier.POI),
    POI_TRANSIT("poi-transit", OpenMapTilesSourceSourceLayerIdentifier.POI),
    /**
     * Unlike the four POI entries above, which read the OpenMapTiles POI source layer, this one
     * reads POI_POINTS from the Jalvomex tiles.
     */
    POI_3D_MODEL("@poi-3d-model", JalvomexTileSourceLayerIdentifier.POI_POINTS),
    /**
     * These five geo entries share JALVOMEX_GEO_POLYGONS and differ only by id.
     */
    GEO_FILL("@geo-fill", JalvomexTileSourceLayerIdentifier.JALVOMEX_GEO_POLYGONS),
    GEO_LINE("@geo-line", JalvomexTileSourceLayerIdentifier.JALVOMEX_GEO_POLYGONS),
    GEO_HIGHLIGHT_FILL("@geo-highlight-fill", JalvomexTileSourceLayerIdentifier.JALVOMEX_GEO_POLYGONS),
    GEO_HIGHLIGHT_LINE1("@geo-highlight-line-1", JalvomexTileSourceLayerIdentifier.JALVOMEX_GEO_POLYGONS),
    GEO_HIGHLIGHT_LINE2("@geo-highlight-line-2", JalvomexTileSourceLayerIdentifier.JALVOMEX_GEO_POLYGONS),
    /**
     * Project entries are split by source layer: the promo image and name read project points,
     * while the contour line and fills read project polygons.
     */
    PROJECT_BUILDING_PROMO("@promo-project-image", JalvomexTileSourceLayerIdentifier.JALVOMEX_PROJECT_POINTS),
    PROJECT_CONTOUR_LINE("@project-contour-line", JalvomexTileSourceLayerIdentifier.JALVOMEX_PROJECT_POLYGONS),
    PROJECT_CONTOUR_FILL("@project-contour-fill", JalvomexTileSourceLayerIdentifier.JALVOMEX_PROJECT_POLYGONS),
    PROJECT_CONTOUR_FILL_PATTERN("@project-contour-fill-pattern", JalvomexTileSourceLayerIdentifier.JALVOMEX_PROJECT_POLYGONS),
    PROJECT_CONTOUR_FILL_PATTERN_SELECTED("@project-contour-fill-pattern-selected", JalvomexTileSourceLayerIdentifier.JALVOMEX_PROJECT_POLYGONS),
    PROJECT_NAME("@project-name", JalvomexTileSourceLayerIdentifier.JALVOMEX_PROJECT_POINTS),
    /**
     * This id is shared with JALVOMEX_HOUSE_RENT_FILL, and only the source layer tells the two
     * apart, so lookups by id alone can match either.
     */
    LUN_HOUSE_RENT_FILL("@house-rent-fill", JalvomexTileSourceLayerIdentifier.JALVOMEX_HOUSES),
    /**
     * The LUN fill entries read JALVOMEX_HOUSES, while the JALVOMEX fill entries below read the
     * separate realty rent and sale source layers.
     */
    LUN_HOUSE_SALE_FILL("@house-sale-fill", JalvomexTileSourceLayerIdentifier.JALVOMEX_HOUSES),
    JALVOMEX_HOUSE_RENT_FILL("@house-rent-fill", JalvomexTileSourceLayerIdentifier.JALVOMEX_REALTY_RENT_HOUSES),
    JALVOMEX_HOUSE_SALE_FILL("@house-sale-fill", JalvomexTileSourceLayerIdentifier.JALVOMEX_REALTY_SALE_HOUSES),
    HOUSE_NONRESIDENTIAL_FILL("@house-nonresidential-fill", JalvomexTileSourceLayerIdentifier.NONRESIDENTIAL_HOUSES),
    HOUSE_NONRESIDENTIAL_RENT_FILL("@house-nonresidential-rent-fill", JalvomexTileSourceLayerIdentifier.NONRESIDENTIAL_RENT_HOUSES),
    /**
     * HOUSE_PROJECT_3D, the LUN 3D entries and HOUSE_SELECTED_3D all read JALVOMEX_HOUSES as well.
     */
    HOUSE_PROJECT_3D("@house-project-3d", JalvomexTileSourceLayerIdentifier.JALVOMEX_HOUSES),
    /**
     * As with the fill layers, the rent and sale 3D ids are shared between the LUN and JALVOMEX
     * entries, which are told apart only by source layer.
     */
    LUN_HOUSE_RENT_3D("@house-rent-3d", JalvomexTileSourceLayerIdentifier.JALVOMEX_HOUSES),
    LUN_HOUSE_SALE_3D("@house-sale-3d", JalvomexTileSourceLayerIdentifier.JALVOMEX_HOUSES),
    JALVOMEX_HOUSE_RENT_3D("@house-rent-3d", JalvomexTileSourceLayerIdentifier.JALVOMEX_REALTY_RENT_HOUSES),
    JALVOMEX_HOUSE_SALE_3D("@house-sale-3d", JalvomexTileSourceLayerIdentifier.JALVOMEX_REALTY_SALE_HOUSES),
    HOUSE_NONRESIDENTIAL_3D("@house-nonresidential-3d", JalvomexTileSourceLayerIdentifier.NONRESIDENTIAL_HOUSES),
    HOUSE_NONRESIDENTIAL_RENT_3D("@house-nonresidential-rent-3d", JalvomexTileSourceLayerIdentifier.NONRESIDENTIAL_RENT_HOUSES),
    POINT_PROJECT_FILL_BG("@point-project-fill-bg", JalvomexTileSourceLayerIdentifier.JALVOMEX_PROJECT_POINTS),
    POINT_PROJECT_FILL("@point-project-fill", JalvomexTileSourceLayerIdentifier.JALVOMEX_PROJECT_POINTS),
    POINT_SALE_REALTY_FILL_BG("@point-sale-realty-fill-bg", JalvomexTileSourceLayerIdentifier.JALVOMEX_REALTY_SALE_POINTS),
    POINT_SALE_REALTY_FILL("@point-sale-realty-fill", JalvomexTileSourceLayerIdentifier.JALVOMEX_REALTY_SALE_POINTS),
    POINT_RENT_REALTY_FILL_BG("@point-rent-realty-fill-bg", JalvomexTileSourceLayerIdentifier.JALVOMEX_REALTY_RENT_POINTS),
    POINT_RENT_REALTY_FILL("@point-rent-realty-fill", JalvomexTileSourceLayerIdentifier.JALVOMEX_REALTY_RENT_POINTS),
    MARKER_SALE_REALTY("@marker-sale-realty", JalvomexTileSourceLayerIdentifier.JALVOMEX_REALTY_SALE_POINTS),
    MARKER_RENT_REALTY("@marker-rent-realty", JalvomexTileSourceLayerIdentifier.JALVOMEX_REALTY_RENT_POINTS),
    /**
     * The user-realty placeholder marker reads the sale realty points source layer, the same one
     * as MARKER_SALE_REALTY.
     */
    MARKER_USER_REALTY_PLACEHOLDER("@marker-user-realty-placeholder", JalvomexTileSourceLayerIdentifier.JALVOMEX_REALTY_SALE_POINTS),
    MARKER_PROJECT_WITH_USER_REALTY("@marker-project-with-user-realty", JalvomexTileSourceLayerIdentifier.JALVOMEX_PROJECT_POINTS),
    MARKER_PROJECT_FAVORITE("@marker-project-favorite", JalvomexTileSourceLayerIdentifier.JALVOMEX_PROJECT_POINTS),
    /**
     * The id contains "osm", but the entry reads the HOUSE_NUMBERS source layer of the Jalvomex
     * tiles.
     */
    OSM_HOUSE_NUMBERS("@osm-housenumbers", JalvomexTileSourceLayerIdentifier.HOUSE_NUMBERS),
    HOUSE_SELECTED_3D("@house-selected-3d", JalvomexTileSourceLayerIdentifier.JALVOMEX_HOUSES),

    // Layers without a source layer
    PROJECT_3D_MODEL("@project-3d-model", null),
    MARKER_PROJECT_HOUSE("@marker-project-house", null),
    MARKER_USER_REALTY("@marker-user-realty", null),
}
