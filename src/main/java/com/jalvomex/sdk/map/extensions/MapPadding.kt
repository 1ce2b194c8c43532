/*
 * Converts MapPadding to an int array ordered left, top, right, bottom, and to and from Mapbox
 * EdgeInsets.
 */
package com.jalvomex.sdk.map.extensions

import com.jalvomex.domain.model.geo.MapPadding
import com.mapbox.maps.EdgeInsets

fun MapPadding.toIntTypedArray(): IntArray {
    return intArrayOf(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
}

fun MapPadding.toEdgeInsets(): EdgeInsets {
    // The EdgeInsets constructor takes top, left, bottom, right, so the arguments are reordered to
    // match.
    return EdgeInsets(top, left, bottom, right)
}

fun EdgeInsets.toMapPadding(): MapPadding {
    return MapPadding(left = left, top = top, right = right, bottom = bottom)
}
