/*
 * Supplies the Mapbox Android implementations behind the MapboxSDK interface, and keeps the
 * Android context only to build snapshotters.
 */
package com.jalvomex.sdk.map.mapbox

import android.content.Context
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MbxAndroidExpressionFactory
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeatureFactory
import com.jalvomex.sdk.map.mapbox.feature.MbxAndroidFeatureFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayerFactory
import com.jalvomex.sdk.map.mapbox.layer.MbxAndroidLayerFactory
import com.jalvomex.sdk.map.mapbox.snapshot.MapboxSnapshotter
import com.jalvomex.sdk.map.mapbox.snapshot.MbxAndroidSnapshotter
import com.jalvomex.sdk.map.mapbox.source.MapboxSourceFactory
import com.jalvomex.sdk.map.mapbox.source.MbxAndroidSourceFactory

class MbxAndroidSDK(
    private val context: Context,
) : MapboxSDK {

    /**
     * A getter, not a stored value: each read builds a new MbxAndroidSnapshotter from the context,
     * so two reads never return the same instance.
     */
    override val mapSnapshotter: MapboxSnapshotter
        get() = MbxAndroidSnapshotter(context)

    /**
     * This factory and the ones below are created once with the SDK object, and every read returns
     * that same instance.
     */
    override val layerFactory: MapboxLayerFactory =
        MbxAndroidLayerFactory()

    override val sourceFactory: MapboxSourceFactory =
        MbxAndroidSourceFactory()

    override val expressionFactory: MapboxExpressionFactory =
        MbxAndroidExpressionFactory()

    override val featureFactory: MapboxFeatureFactory =
        MbxAndroidFeatureFactory()
}
