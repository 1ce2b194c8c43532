/*
 * Configures a line layer over the OpenMapTiles source to draw only admin_level 2 boundaries,
 * using a filter that depends on the product environment. initializeLayer returns a closure that
 * sets the filter when it is applied to a layer. The layer reads no map state.
 */
package com.jalvomex.sdk.map.jalvomex.layer.boundary

import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

public class BoundaryLevel2Zoom04Layer(
    override val expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv,
) : RemoteMapLayer<MapboxLineLayer, OpenMapTilesSource, EmptyMapState> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.BOUNDARY_LEVEL2_ZOOM04

    /**
     * Each branch replaces the layer's whole filter, so applying the closure again resets it
     * rather than adding to it.
     */
    override fun initializeLayer(): (MapboxLineLayer) -> Unit = { layer ->
        when (productEnv) {
            ProductEnv.Lun -> {
                layer.filter =
                    expressionFactory.all {
                        all {
                            eq {
                                get { lt("admin_level") }
                                this@eq.lt(2.toLong())
                            }
                            // Features carrying claimed_by pass only when it equals "UA"; features
                            // without that property fall through to the final fallback argument.
                            switchCase {
                                has("claimed_by")
                                eq {
                                    get { lt("claimed_by") }
                                    this@eq.lt("UA")
                                }
                                lt(true)
                            }
                            // Drops any feature whose disputed_name is one of the two listed
                            // values.
                            not {
                                inExpression {
                                    get { lt("disputed_name") }
                                    literalArray(
                                        listOf("ne50m_361", "ne10m_462")
                                    )
                                }
                            }
                        }
                    }
            }
            ProductEnv.Jalvomex -> {
                layer.filter =
                    expressionFactory.all {
                        eq {
                            get { lt("admin_level") }
                            literalLong(2.toLong())
                        }
                        // Removes features whose disputed value is 1; features without a disputed
                        // property get null from the lookup, which is not equal to 1, so they
                        // stay.
                        neq {
                            get { lt("disputed") }
                            lt(1.toLong())
                        }
                    }
            }
        }
    }

    /**
     * This layer has no map state to watch, so it subscribes to nothing.
     */
    override fun subscribeToStateFields(
        stateSubscribers: MapStateSubscribers,
    ) = Unit
}
