/*
 * Holds a single image row keyed only by imageId.
 */
package com.jalvomex.sdk.database

data class DbImage(
    val imageId: Int
) {
    override fun toString(): String {
        return """
        |DbImage [
        |  imageId: $imageId
        |]
        """.trimMargin()
    }
}
