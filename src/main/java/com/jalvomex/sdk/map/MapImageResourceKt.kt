/*
 * Adds a shorthand that wraps an ImageResource in a MapImageResource, passing the stretch, content
 * and scale arguments through unchanged; JvmName fixes the Java class name.
 */
@file:JvmName("MapImageResourceKt")

package com.jalvomex.sdk.map

import com.jalvomex.sdk.resources.ImageResource

fun ImageResource.toMapImageResource(
    stretchX: List<MapImageResource.Stretch>? = null,
    stretchY: List<MapImageResource.Stretch>? = null,
    content: MapImageResource.Content? = null,
    scale: Float? = null,
) = MapImageResource(
    image = this,
    stretchX = stretchX,
    stretchY = stretchY,
    content = content,
    scale = scale
)
