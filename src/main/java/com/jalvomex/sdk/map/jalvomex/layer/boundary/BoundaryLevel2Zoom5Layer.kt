/*
 * Configures a remote line layer that draws level-2 administrative boundaries from an OpenMapTiles
 * source, and picks its feature filter from the product environment. initializeLayer returns a
 * lambda that the caller applies to the MapboxLineLayer. The filter is built through the injected
 * expression factory. The layer observes no map state.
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

class BoundaryLevel2Zoom5Layer(
    override val expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv
) : RemoteMapLayer<MapboxLineLayer, OpenMapTilesSource, EmptyMapState> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.BOUNDARY_LEVEL2_ZOOM5

    /**
     * The returned lambda reads productEnv each time it runs. For environments other than Lun and
     * Jalvomex it assigns no filter, so whatever filter the layer already has stays as it is.
     */
    override fun initializeLayer(): (MapboxLineLayer) -> Unit {
        return { lineLayer ->
            when (productEnv) {
                ProductEnv.Lun -> lineLayer.filter = expressionFactory.all {
                    all {
                        eq {
                            get { lt("admin_level") }
                            lt(2L)
                        }
                        // switchCase works as a conditional here. A feature that has a claimed_by
                        // property passes only when that value equals "UA". A feature without the
                        // property falls through to the true default and passes.
                        switchCase {
                            has("claimed_by")
                            eq {
                                get { lt("claimed_by") }
                                lt("UA")
                            }
                            lt(true)
                        }
                        // A feature is dropped when its disputed_name is one of the two listed
                        // values.
                        not {
                            inExpression {
                                get { lt("disputed_name") }
                                literalArray(listOf("ne50m_361", "ne10m_462"))
                            }
                        }
                    }
                }

                // Jalvomex keeps level-2 boundaries unless disputed equals 1, so features with no
                // disputed value still pass.
                ProductEnv.Jalvomex -> lineLayer.filter = expressionFactory.all {
                    eq {
                        get { lt("admin_level") }
                        literalLong(2L)
                    }
                    neq {
                        get { lt("disputed") }
                        lt(1L)
                    }
                }

                else -> {}
            }
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // This layer has no state fields to observe.
    }
}
