/*
 * Declares operations on a map style, grouped into sources, layers and their properties, lighting,
 * images and models. Sources and layers are found by string id and removed by object. Updates,
 * property access and the existence check take typed identifiers.
 */
package com.jalvomex.sdk.map.mapbox

import com.jalvomex.sdk.map.AmbientLight
import com.jalvomex.sdk.map.DirectionalLight
import com.jalvomex.sdk.map.MapImageResource
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapLayerPlacement
import com.jalvomex.sdk.map.MapLight
import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxLayerProxy
import com.jalvomex.sdk.map.mapbox.source.MapboxSource

interface MapboxStyle {

    //region SOURCE
    fun findSource(identifier: String): MapboxSource?
    fun addSource(source: MapboxSource)
    fun removeSource(source: MapboxSource)
    /**
     * The caller picks T, the source subtype that the block receives for the source with this id.
     */
    fun <T : MapboxSource> updateSource(sourceId: MapSourceIdentifier, block: (T) -> Unit)
    //endregion

    //region LAYER
    fun findLayer(identifier: String): MapboxLayer?
    fun addLayer(layer: MapboxLayer, placement: MapLayerPlacement = MapLayerPlacement.AtTheEnd)
    fun removeLayer(layer: MapboxLayer)
    fun <T : MapboxLayer> updateLayer(layerId: MapLayerIdentifier, block: (T) -> Unit)
    /**
     * The two overloads set a layer property, one from a MapboxValue and one from a
     * MapboxExpression, and both accept null.
     */
    fun setStyleLayerProperty(layerId: MapLayerIdentifier, property: String, value: MapboxValue?)
    fun setStyleLayerProperty(layerIdentifier: MapLayerIdentifier, propertyName: String, propertyValue: MapboxExpression?)
    fun getStyleLayerProperty(layerId: MapLayerIdentifier, property: String): MapboxValue?
    fun getLayerProxy(id: MapLayerIdentifier): MapboxLayerProxy?
    fun isLayerExists(layerId: MapLayerIdentifier): Boolean
    //endregion

    //region LIGHT
    fun setLight(directionalLight: DirectionalLight, ambientLight: AmbientLight)
    /**
     * Alternative to the two-argument overload that takes the lighting as a single MapLight.
     */
    fun setLight(light: MapLight)
    //endregion

    //region IMAGE
    fun setImage(key: String, mapImage: MapImageResource)
    //endregion

    //region MODEL
    fun addModel(modelId: String, modelUrl: String)
    fun removeModel(modelId: String)
    fun hasModel(modelId: String): Boolean
    //endregion
}
