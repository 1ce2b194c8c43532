/*
 * Wraps a Mapbox vector source as the remote source with id JALVOMEX_TILE_SOURCE. It carries no
 * state, and a companion helper gives the tile URL template for each product environment.
 */
package com.jalvomex.sdk.map.jalvomex.source

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.country.Country
import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.RemoteMapSource
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

class JalvomexTileSource(
    override val mapboxSource: MapboxVectorSource,
) : RemoteMapSource<MapboxVectorSource, EmptyMapState> {
    override val identifier: MapSourceIdentifier = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE

    /**
     * Empty state, so there is nothing to subscribe to.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit

    companion object {

        /**
         * The host differs by environment. Only Jalvomex puts the lowercased country name in the
         * host, and both paths keep the {z}/{x}/{y} tile placeholders.
         */
        fun getUrlPlaceholder(productEnv: ProductEnv, country: Country) = when (productEnv) {
            // A country whose name is "PL" gives the host pl-tiles.tilehost.example.
            ProductEnv.Jalvomex -> {
                "https://${country.name.lowercase()}-tiles.tilehost.example/rpc/public.jalvomex_app_source_v102/{z}/{x}/{y}.pbf"
            }

            // The country is ignored here. Because this when has no else, adding a ProductEnv
            // value fails to compile until it gets a branch.
            ProductEnv.Lun -> "https://alt-tiles.tilehost.example/rpc/public.lun_app_source_v102/{z}/{x}/{y}.pbf"
        }
    }
}
