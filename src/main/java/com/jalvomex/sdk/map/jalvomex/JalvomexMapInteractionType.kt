/*
 * Lists the kinds of map feature an interaction can target.
 */
package com.jalvomex.sdk.map.jalvomex

enum class JalvomexMapInteractionType {
    PROJECT_HOUSE,
    OSM_HOUSE,
    PROJECT_CONTOUR,
    PROJECT_MARKER,
    PROJECT_PROMO,
    REALTY_MARKER,
    GEO_OBJECT
}
