/*
 * Describes a map image with optional stretchable X and Y ranges, a content box given by two
 * corners, and a scale; a null value leaves that setting unset.
 */
package com.jalvomex.sdk.map

import com.jalvomex.sdk.resources.ImageResource

class MapImageResource(
    val image: ImageResource,
    val stretchX: List<Stretch>? = null,
    val stretchY: List<Stretch>? = null,
    val content: Content? = null,
    val scale: Float? = null,
) {
    class Stretch(
        val start: Float,
        val end: Float,
    )

    class Content(
        val x1: Float,
        val y1: Float,
        val x2: Float,
        val y2: Float,
    )
}
