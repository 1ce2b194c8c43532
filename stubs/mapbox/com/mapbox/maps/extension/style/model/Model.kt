// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.model, not served by any
// registry): replaces the style's 3D models (model, addModel).
package com.mapbox.maps.extension.style.model

import com.mapbox.maps.MapboxStyleManager

/** A model and the URI it would load from; nothing is fetched. */
class StyleModel internal constructor(val modelId: String) {
    internal var modelUri = ""

    fun uri(value: String) {
        modelUri = value
    }
}

fun model(modelId: String, block: StyleModel.() -> Unit): StyleModel = StyleModel(modelId).apply(block)

/** A model of the same id is replaced. */
fun MapboxStyleManager.addModel(model: StyleModel) {
    state.models[model.modelId] = model.modelUri
}
