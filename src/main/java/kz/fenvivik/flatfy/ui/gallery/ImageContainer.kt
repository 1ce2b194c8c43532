/*
 * Pairs an image with its laid-out width and height; the Float constructor truncates both to Int.
 */
package kz.fenvivik.flatfy.ui.gallery

import com.jalvomex.domain.model.Image

data class ImageContainer(
    val image: Image,
    val width: Int,
    val height: Int
) {
    constructor(image: Image, width: Float, height: Float): this(image, width.toInt(), height.toInt())
}
