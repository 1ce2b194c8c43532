/*
 * Names the layers inside the Jalvomex tile source by the string value each layer has there. The
 * entries come as sale/rent and point/polygon pairs for houses, projects, realty and geo data.
 */
package com.jalvomex.sdk.map.jalvomex.source

import com.jalvomex.sdk.map.MapSourceLayerIdentifier

enum class JalvomexTileSourceLayerIdentifier(override val value: String) : MapSourceLayerIdentifier {
    NONRESIDENTIAL_HOUSES("nonresidential_houses"),
    NONRESIDENTIAL_RENT_HOUSES("nonresidential_rent_houses"),

    /**
     * Unlike the other entries, the value "housenumbers" has no underscore.
     */
    HOUSE_NUMBERS("housenumbers"),

    JALVOMEX_PROJECT_POINTS("jalvomex_project_points"),
    JALVOMEX_PROJECT_POLYGONS("jalvomex_project_polygons"),

    JALVOMEX_HOUSES("jalvomex_houses"),
    JALVOMEX_REALTY_SALE_HOUSES("jalvomex_realty_sale_houses"),
    JALVOMEX_REALTY_RENT_HOUSES("jalvomex_realty_rent_houses"),

    JALVOMEX_REALTY_SALE_POINTS("jalvomex_realty_sale_points"),
    JALVOMEX_REALTY_RENT_POINTS("jalvomex_realty_rent_points"),

    JALVOMEX_GEO_POLYGONS("jalvomex_geo_polygons"),
    JALVOMEX_GEO_POINTS("jalvomex_geo_points"),

    POI_POINTS("poi_points"),
}
