/*
 * Builds the icons and colors the map SDK draws with, reading each from the app's drawables and
 * colors through this Context.
 */
package kz.fenvivik.flatfy.ui.main.map

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.resources.ColorResource
import com.jalvomex.sdk.resources.ImageResource
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.drawable
import kz.fenvivik.flatfy.ui.common.extensions.toPx

/**
 * Both point icons are drawn as 16.toPx() square bitmaps, while the user marker keeps the
 * drawable's intrinsic size. A missing drawable throws IllegalArgumentException at build time
 * rather than passing null to the SDK. Polygons and marker circles share primary fill and
 * light_grey edges, with dark_orange for both highlighted states.
 */
fun Context.getJalvomexMapResources() =
    JalvomexMapResources(
        homePointIcon = ImageResource(drawable(R.drawable.map_point_active)?.toBitmap(16.toPx(), 16.toPx())
            ?: throw IllegalArgumentException("Icon for map not found")),
        buildingPointIcon = ImageResource(drawable(R.drawable.map_point_inactive)?.toBitmap(16.toPx(), 16.toPx())
            ?: throw IllegalArgumentException("Icon for map not found")),
        userMarkerPointIcon = ImageResource(drawable(R.drawable.ic_map_selected)?.toBitmap()
            ?: throw IllegalArgumentException("Icon for map not found")),
        polygonFillColor = ColorResource(color(R.color.primary)),
        polygonBorderColor = ColorResource(color(R.color.light_grey)),
        polygonHighlightedFillColor = ColorResource(color(R.color.dark_orange)),
        markerCircleColor = ColorResource(color(R.color.primary)),
        markerCircleColorEdges = ColorResource(color(R.color.light_grey)),
        markerCircleColorHighlighted = ColorResource(color(R.color.dark_orange)),
    )
