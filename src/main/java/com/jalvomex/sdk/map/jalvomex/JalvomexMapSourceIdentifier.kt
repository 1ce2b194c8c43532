/*
 * Names the two map sources by string id, each exposed through MapSourceIdentifier's value.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.sdk.map.MapSourceIdentifier

enum class JalvomexMapSourceIdentifier(
    override val value: String,
) : MapSourceIdentifier {
    JALVOMEX_TILE_SOURCE("jalvomex_app_source"),
    OPEN_MAP_TILES_SOURCE("openmaptiles"),
}
