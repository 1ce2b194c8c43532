/*
 * Wraps a Mapbox Android BackgroundLayer and adds no behaviour beyond MbxAndroidLayer and
 * MapboxBackgroundLayer.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.mapbox.maps.extension.style.layers.generated.BackgroundLayer

internal class MbxAndroidBackgroundLayer(private val backgroundLayer: BackgroundLayer) :
    MbxAndroidLayer(backgroundLayer), MapboxBackgroundLayer
