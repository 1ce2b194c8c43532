/*
 * Sets the filter on a line layer drawn from the OpenMapTiles source so that it keeps only admin
 * level 2 boundaries. initializeLayer returns a lambda that the caller runs on a MapboxLineLayer,
 * and which filter that lambda sets depends on the ProductEnv passed to the constructor. The layer
 * uses no map state, so it subscribes to nothing.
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

class BoundaryLevel2Layer(
    expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv
) : RemoteMapLayer<MapboxLineLayer, OpenMapTilesSource, EmptyMapState> {

    override val expressionFactory: MapboxExpressionFactory = expressionFactory
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.BOUNDARY_LEVEL2

    /**
     * ProductEnv is read when the returned lambda runs on a layer, not when initializeLayer is
     * called.
     */
    override fun initializeLayer(): (MapboxLineLayer) -> Unit {
        return { lineLayer ->
            when (productEnv) {
                // Each ProductEnv gets a different filter. The Lun filter uses claimed_by and
                // disputed_name, while the Jalvomex filter uses only the disputed flag.
                ProductEnv.Lun -> {
                    lineLayer.filter =
                        expressionFactory.all {
                            all {
                                eq {
                                    get { lt("admin_level") }
                                    lt(2L)
                                }
                                // Features with no claimed_by property pass through the fallback
                                // true; features that have it pass only if it equals "UA".
                                // Example: admin_level 2 with claimed_by "XX" is dropped.
                                switchCase {
                                    has("claimed_by")
                                    eq {
                                        get { lt("claimed_by") }
                                        lt("UA")
                                    }
                                    lt(true)
                                }
                                // Removes features whose disputed_name is either of the two listed
                                // values, even if they passed the checks above.
                                not {
                                    inExpression {
                                        get { lt("disputed_name") }
                                        literalArray(listOf("ne50m_361", "ne10m_462"))
                                    }
                                }
                            }
                        }
                }

                ProductEnv.Jalvomex -> {
                    lineLayer.filter =
                        expressionFactory.all {
                            eq {
                                get { lt("admin_level") }
                                literalLong(2)
                            }
                            // Under Mapbox expression rules a missing disputed property reads as
                            // null, and null is not equal to 1, so features that lack the property
                            // still pass.
                            neq {
                                get { lt("disputed") }
                                lt(1L)
                            }
                        }
                }
            }
        }
    }

    /**
     * EmptyMapState has no fields, so the filter stays as the initialization lambda set it.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {}
}
