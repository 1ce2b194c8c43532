/*
 * Adds the loading fill-extrusion layer to the fragment's map style above the layer named by the
 * identifier, then sets "@project-house-3d-loading" to opacity 1.0.
 */
package kz.fenvivik.flatfy.ui.main.map

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer

private class Building3dLoadingOpacityUpdate(
    private val fragment: MapFragment,
    private val loadingLayer: FillExtrusionLayer,
    private val identifier: MapLayerIdentifier
) : () -> Expected<String, None> {

    override fun invoke(): Expected<String, None> {
        return with(fragment.binding.mapView.mapboxMap) {
            // Place the loading layer above the given layer, then make it fully visible
            addLayerAbove(loadingLayer, identifier.value)
            // Only this call's Expected is returned to the caller, so a failed opacity update
            // shows up there as an error string.
            setStyleLayerProperty(
                "@project-house-3d-loading",
                "fill-extrusion-opacity",
                literal(1.0)
            )
        }
    }
}
