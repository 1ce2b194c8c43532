/*
 * Converts between SDK MapboxLayer values and Mapbox Layer objects in both directions. The JvmName
 * sets the Java facade class name to MbxAndroidLayerKt.
 */
@file:JvmName("MbxAndroidLayerKt")

package com.jalvomex.sdk.map.mapbox.layer

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.BackgroundLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.HeatmapLayer
import com.mapbox.maps.extension.style.layers.generated.HillshadeLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.ModelLayer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer

/**
 * This is a plain cast. It works only for layers built by this package's wrappers; any other
 * MapboxLayer implementation throws ClassCastException.
 */
fun MapboxLayer.toMbxAndroidLayer(): MbxAndroidLayer = this as MbxAndroidLayer

/**
 * Picks the wrapper from the runtime class of the Mapbox layer; for example, a LineLayer becomes
 * an MbxAndroidLineLayer. Any Layer subtype not listed here throws IllegalArgumentException.
 */
fun Layer.toMbxAndroidLayer(): MbxAndroidLayer = when (this) {
    is BackgroundLayer -> MbxAndroidBackgroundLayer(this)
    is CircleLayer -> MbxAndroidCircleLayer(this)
    is FillExtrusionLayer -> MbxAndroidFillExtrusionLayer(this)
    is FillLayer -> MbxAndroidFillLayer(this)
    is HeatmapLayer -> MbxAndroidHeatmapLayer(this)
    is HillshadeLayer -> MbxAndroidHillshadeLayer(this)
    is LineLayer -> MbxAndroidLineLayer(this)
    is RasterLayer -> MbxAndroidRasterLayer(this)
    is SymbolLayer -> MbxAndroidSymbolLayer(this)
    is ModelLayer -> MbxAndroidModelLayer(this)
    else -> throw IllegalArgumentException("Cannot wrap ${this} to MbxAndroidLayer")
}
