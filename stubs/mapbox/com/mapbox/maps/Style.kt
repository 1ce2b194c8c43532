// Stand-in for the Mapbox Maps SDK (com.mapbox.maps, not served by any registry): replaces Style and
// MapboxStyleManager, the loaded style's sources, layers, images, models and lights, with
// StylePropertyValue, Image, ImageStretches and ImageContent. Nothing is fetched or drawn: the
// style keeps what the code puts in and answers from it.
package com.mapbox.maps

import com.mapbox.bindgen.DataRef
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.light.Light
import com.mapbox.maps.extension.style.sources.Source

class Image(val width: Int, val height: Int, val data: DataRef)

/** A stretchable range of an image, in image pixels. */
class ImageStretches(val first: Float, val second: Float)

/** The part of an image that text fits into, in image pixels. */
class ImageContent(val left: Float, val top: Float, val right: Float, val bottom: Float)

/**
 * Holds no kind, unlike the SDK's StylePropertyValue, which also says whether the value is
 * undefined, a constant, an expression or a transition; here an unset property is just the null
 * value.
 */
class StylePropertyValue(val value: Value)

internal class StyleImage(
    val pixelRatio: Float,
    val image: Image,
    val sdf: Boolean,
    val stretchX: List<ImageStretches>,
    val stretchY: List<ImageStretches>,
    val content: ImageContent?,
)

/** What one loaded style holds; layers run from the bottom of the map to the top. */
internal class StyleState(val uri: String) {
    val sources = LinkedHashMap<String, Source>()
    val layers = mutableListOf<Layer>()
    val images = LinkedHashMap<String, StyleImage>()
    val models = LinkedHashMap<String, String>()
    val lights = mutableListOf<Light>()

    fun layer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }
}

/**
 * The style calls shared by Style and MapboxMap; the map answers them from the style it loaded
 * last.
 */
open class MapboxStyleManager internal constructor(internal var state: StyleState) {
    val styleURI: String get() = state.uri

    fun styleLayerExists(layerId: String): Boolean = state.layer(layerId) != null

    /** A missing layer or unset property reads as the null value. */
    fun getStyleLayerProperty(layerId: String, property: String): StylePropertyValue =
        StylePropertyValue(state.layer(layerId)?.properties?.get(property) ?: Value.nullValue())

    /** The null value unsets the property. */
    fun setStyleLayerProperty(layerId: String, property: String, value: Value): Expected<String, None> {
        val layer = state.layer(layerId) ?: return Expected.failure("Layer $layerId is not in the style")
        if (value.contents == null) layer.properties.remove(property) else layer.properties[property] = value
        return Expected.success(None)
    }

    fun removeStyleLayer(layerId: String): Expected<String, None> =
        if (state.layers.removeAll { it.layerId == layerId }) Expected.success(None)
        else Expected.failure("Layer $layerId is not in the style")

    fun removeStyleSource(sourceId: String): Expected<String, None> =
        if (state.sources.remove(sourceId) != null) Expected.success(None)
        else Expected.failure("Source $sourceId is not in the style")

    /** An image of the same id is replaced. */
    fun addStyleImage(
        imageId: String,
        scale: Float,
        image: Image,
        sdf: Boolean,
        stretchX: List<ImageStretches>,
        stretchY: List<ImageStretches>,
        content: ImageContent?,
    ): Expected<String, None> {
        state.images[imageId] = StyleImage(scale, image, sdf, stretchX, stretchY, content)
        return Expected.success(None)
    }

    fun removeStyleModel(modelId: String): Expected<String, None> =
        if (state.models.remove(modelId) != null) Expected.success(None)
        else Expected.failure("Model $modelId is not in the style")

    fun hasStyleModel(modelId: String): Boolean = modelId in state.models
}

/** A loaded style; it starts with what the map servers' stand-in holds for its URI (StyleData). */
class Style internal constructor(state: StyleState, val pixelRatio: Float) : MapboxStyleManager(state)
