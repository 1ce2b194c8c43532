/*
 * Recolors the "@project-house-3d-loading" style layer on the fragment's map each time it is
 * invoked.
 */
package kz.fenvivik.flatfy.ui.main.map

import androidx.annotation.ColorInt
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.extension.style.expressions.generated.Expression

private class Building3dLoadingColorUpdate(
    private val fragment: MapFragment,
    @ColorInt private val fillExtrusionColor: Int
) : () -> Expected<String, None> {

    override fun invoke(): Expected<String, None> {
        // The ARGB int becomes a constant color expression, and a failed update comes back as the
        // Expected's error string.
        return fragment.binding.mapView.mapboxMap.setStyleLayerProperty(
            "@project-house-3d-loading",
            "fill-extrusion-color",
            Expression.color(fillExtrusionColor)
        )
    }
}
