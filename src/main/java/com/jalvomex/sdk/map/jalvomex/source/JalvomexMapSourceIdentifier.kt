/*
 * Fixed string ids for map sources. The factory's lookups take one of these, and its warning log
 * prints the value.
 */
package com.jalvomex.sdk.map.jalvomex.source

import com.jalvomex.sdk.map.MapSourceIdentifier

enum class JalvomexMapSourceIdentifier(
    override val value: String,
) : MapSourceIdentifier {
    JALVOMEX_TILE_SOURCE("jalvomex_app_source"),
    JALVOMEX_REALTY_RENT_SOURCE("jalvomex_realty_rent_source"),
    OPEN_MAP_TILES_SOURCE("openmaptiles"),
    JALVOMEX_HOUSES_POINTS_SOURCE("jalvomex_houses_points_source"),
    LOCAL_USER_REALTY_POINTS_SOURCE("local_user_realty_points_source"),
    LOCAL_SELECTED_BUILDING_3D_MODEL_SOURCE("local_selected_building_3d_model_source"),
}
