/*
 * Adapts the Mapbox Android Style to the MapboxStyle interface by converting the SDK's own source,
 * layer, light, image and model types into Mapbox style calls. Each operation first dereferences a
 * weak reference to the Style, and does nothing or returns null or false once that reference is
 * cleared. Layer proxies are chosen from a layer's "type" property and receive this adapter, so
 * their later property reads and writes come back through the methods here. Several methods catch
 * exceptions and log them or return a fallback, while others let them propagate.
 */
package com.jalvomex.sdk.map.mapbox

import com.jalvomex.domain.logger.logError
import com.jalvomex.sdk.map.AmbientLight
import com.jalvomex.sdk.map.DirectionalLight
import com.jalvomex.sdk.map.MapImageResource
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapLayerPlacement
import com.jalvomex.sdk.map.MapLight
import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.extensions.toMapboxLight
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMbxAndroidExpression
import com.jalvomex.sdk.map.mapbox.expression.toValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.mapbox.layer.toMbxAndroidLayer
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxBackgroundLayerProxy
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxCircleLayerProxy
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxFillExtrusionLayerProxy
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxFillLayerProxy
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxHeatmapLayerProxy
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxHillshadeLayerProxy
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxLayerProxy
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxLineLayerProxy
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxModelLayerProxy
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxRasterLayerProxy
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxSymbolLayerProxy
import com.jalvomex.sdk.map.mapbox.source.MapboxSource
import com.jalvomex.sdk.map.mapbox.source.toMbxAndroidSource
import com.mapbox.bindgen.DataRef
import com.mapbox.bindgen.Value
import com.mapbox.maps.Image
import com.mapbox.maps.ImageContent
import com.mapbox.maps.ImageStretches
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerAt
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.light.setLight
import com.mapbox.maps.extension.style.model.addModel
import com.mapbox.maps.extension.style.model.model
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.getSource
import java.lang.ref.WeakReference
import java.nio.ByteBuffer

internal class MbxAndroidStyle(
    style: Style
) : MapboxStyle {

    /**
     * Held weakly so this adapter does not keep a Style alive; every method has to tolerate get()
     * returning null.
     */
    val styleRef: WeakReference<Style> = WeakReference(style)

    override fun addSource(source: MapboxSource) {
        styleRef.get()?.let { style ->
            style.addSource(source.toMbxAndroidSource().source)
        }
    }

    override fun removeSource(source: MapboxSource) {
        styleRef.get()?.removeStyleSource(source.identifier)
    }

    override fun findSource(identifier: String): MapboxSource? {
        return styleRef.get()?.let { style ->
            style.getSource(identifier)
        }?.toMbxAndroidSource()
    }

    override fun getLayerProxy(id: MapLayerIdentifier): MapboxLayerProxy? {
        // If the style is gone or the property's contents are not a String, null is returned
        // before any proxy is built.
        val type = styleRef.get()?.getStyleLayerProperty(id.value, "type")?.value?.contents as? String
            ?: return null
        // Each listed Mapbox layer type maps to its own proxy built around this adapter; any other
        // type string throws NotImplementedError instead of returning null.
        return when (type) {
            "background" -> MapboxBackgroundLayerProxy(id, this)
            "circle" -> MapboxCircleLayerProxy(id, this)
            "fill" -> MapboxFillLayerProxy(id, this)
            "fill-extrusion" -> MapboxFillExtrusionLayerProxy(id, this)
            "heatmap" -> MapboxHeatmapLayerProxy(id, this)
            "hillshade" -> MapboxHillshadeLayerProxy(id, this)
            "line" -> MapboxLineLayerProxy(id, this)
            "model" -> MapboxModelLayerProxy(id, this)
            "raster" -> MapboxRasterLayerProxy(id, this)
            "symbol" -> MapboxSymbolLayerProxy(id, this)
            else -> throw NotImplementedError()
        }
    }

    override fun addLayer(layer: MapboxLayer, placement: MapLayerPlacement) {
        val style = styleRef.get() ?: return
        // Conversion happens only after the style check, so nothing is converted once the style is
        // released.
        val layerExt = layer.toMbxAndroidLayer().layer
        when (placement) {
            MapLayerPlacement.AtTheEnd -> {
                style.addLayer(layerExt)
            }

            is MapLayerPlacement.At -> {
                // The position is passed through unchanged as an index into the style's layer
                // order.
                style.addLayerAt(layerExt, placement.position)
            }

            is MapLayerPlacement.Below -> {
                // The reference layer is named by its raw id string; the new layer is placed
                // directly beneath it.
                style.addLayerBelow(layerExt, placement.layerId.value)
            }

            is MapLayerPlacement.Above -> {
                style.addLayerAbove(layerExt, placement.layerId.value)
            }
        }
    }

    override fun removeLayer(layer: MapboxLayer) {
        styleRef.get()?.removeStyleLayer(layer.identifier)
    }

    /**
     * Unlike updateLayer, exceptions from the lookup or the conversion are not caught here.
     */
    override fun findLayer(identifier: String): MapboxLayer? {
        // Returns null when the layer is missing.
        return styleRef.get()?.let { style ->
            style.getLayer(identifier)
        }?.toMbxAndroidLayer()
    }

    override fun <T : MapboxLayer> updateLayer(layerId: MapLayerIdentifier, block: (T) -> Unit) {
        val layer = try {
            // Only IllegalStateException is swallowed; a released style or missing layer also
            // returns without calling block.
            styleRef.get()?.getLayer(layerId.value)?.toMbxAndroidLayer() as? MapboxLayer ?: return
        } catch (_: IllegalStateException) {
            // ignoring error
            return
        }
        // The cast to T is unchecked, so a caller naming the wrong subtype gets a
        // ClassCastException only where the block uses the layer as T.
        @Suppress("UNCHECKED_CAST")
        block(layer as T)
    }

    override fun <T : MapboxSource> updateSource(sourceId: MapSourceIdentifier, block: (T) -> Unit) {
        val source = try {
            // Same pattern as updateLayer: block runs only when the source is found and converts
            // without an IllegalStateException.
            styleRef.get()?.getSource(sourceId.value)?.toMbxAndroidSource() as? MapboxSource ?: return
        } catch (_: IllegalStateException) {
            // ignoring error
            return
        }
        @Suppress("UNCHECKED_CAST")
        block(source as T)
    }

    override fun setLight(directionalLight: DirectionalLight, ambientLight: AmbientLight) {
        // The extension takes the ambient light first and the directional light second, the
        // reverse of this method's parameters.
        styleRef.get()?.let { style ->
            style.setLight(
                ambientLight.toMapboxLight(),
                directionalLight.toMapboxLight()
            )
        }
    }

    override fun setLight(light: MapLight) {
        styleRef.get()?.let { style ->
            style.setLight(
                light.toMapboxLight()
            )
        }
    }

    override fun setImage(name: String, res: MapImageResource) {
        val style = styleRef.get() ?: return
        // A resource without a bitmap is skipped silently, as is a released style.
        val bitmap = res.image.bitmap ?: return
        // The direct buffer is sized to bitmap.byteCount so copyPixelsToBuffer fills it exactly; a
        // 64x64 ARGB_8888 bitmap gives 64 * 64 * 4 = 16384 bytes.
        val byteBuffer = ByteBuffer.allocateDirect(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(byteBuffer)
        // The style's own pixel ratio is used as the image scale, so every image added here shares
        // it.
        val pixelRatio = style.pixelRatio
        val image = Image(bitmap.width, bitmap.height, DataRef(byteBuffer))
        // A missing stretch list becomes an empty list, so no stretchable zones are declared on
        // that axis.
        val stretchXList = res.stretchX?.map { ImageStretches(it.start, it.end) } ?: emptyList()
        val stretchYList = res.stretchY?.map { ImageStretches(it.start, it.end) } ?: emptyList()
        // The content box is optional and stays null when the resource has none.
        val imageContent = res.content?.let { ImageContent(it.x1, it.y1, it.x2, it.y2) }
        // The false argument marks the image as not an SDF icon; adding under an existing name
        // goes to the same call.
        style.addStyleImage(name, pixelRatio, image, false, stretchXList, stretchYList, imageContent)
    }

    override fun isLayerExists(layerId: MapLayerIdentifier): Boolean =
        try {
            // Both a released style and any thrown exception are reported as false.
            styleRef.get()?.styleLayerExists(layerId.value) ?: false
        } catch (_: Exception) {
            false
        }

    override fun setStyleLayerProperty(
        layerId: MapLayerIdentifier,
        property: String,
        value: MapboxExpression?
    ) {
        try {
            styleRef.get()?.setStyleLayerProperty(
                layerId.value,
                property,
                value?.toMbxAndroidExpression()?.expression ?: Value.nullValue()
            )
        } catch (e: Exception) {
            // Failures are logged with the layer, property and value and are not rethrown.
            logError("Error setting style layer property: ${layerId.value} $property $value $e")
        }
    }

    override fun setStyleLayerProperty(layerId: MapLayerIdentifier, property: String, value: MapboxValue?) {
        try {
            styleRef.get()?.setStyleLayerProperty(
                layerId.value,
                property,
                value?.toValue() ?: Value.nullValue()
            )
        } catch (e: Exception) {
            logError("Error setting style layer property: ${layerId.value} $property $value $e")
        }
    }

    override fun getStyleLayerProperty(
        layerId: MapLayerIdentifier,
        property: String
    ): MapboxValue? =
        try {
            // The raw Value is converted with toMapboxValue<Any>(); a released style yields null
            // without logging.
            styleRef.get()?.getStyleLayerProperty(layerId.value, property)?.value?.let { value ->
                value.toMapboxValue<Any>()
            }
        } catch (e: Exception) {
            // Any exception is logged and turned into null, so callers cannot tell a failure from
            // an unset property.
            logError("Error getting style layer property: ${layerId.value} $property $e")
            null
        }

    override fun addModel(modelId: String, modelUrl: String) {
        try {
            styleRef.get()?.let { style ->
                style.addModel(
                    model(modelId) {
                        // The model is registered under modelId with modelUrl as its uri.
                        uri(modelUrl)
                    }
                )
            }
        } catch (e: Exception) {
            // Only the id and url are logged; the exception itself is dropped.
            logError("Error adding model: $modelId, $modelUrl")
        }
    }

    override fun removeModel(modelId: String) {
        try {
            styleRef.get()?.removeStyleModel(modelId)
        } catch (e: Exception) {
            logError("Error removing model: $modelId")
        }
    }

    /**
     * Unlike removeModel, exceptions from hasStyleModel are not caught here.
     */
    override fun hasModel(modelId: String): Boolean =
        styleRef.get()?.hasStyleModel(modelId) ?: false

}
