/*
 * Holds sample Image values for tests and previews: two fixed images with one storage source each,
 * and a generator whose ids come from a counter shared across calls.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.Url

object ImageMock {
    /**
     * Starts at zero, so the first generated image gets id 0 and each later call gets the next
     * integer.
     */
    private var counter = 0

    val buildingImage =
        Image(
            id = 100000,
            sources =
                listOf(
                    Image.Source(
                        width = 0,
                        height = 0,
                        url = Url("https://storage.googleapis.com/bd-kz-01/buildings/22718.jpg")
                    )
                )
        )

    val layoutImage =
        Image(
            id = 200000,
            sources =
                listOf(
                    Image.Source(
                        width = 1,
                        height = 1,
                        url = Url("https://storage.googleapis.com/bd-kz-01/layouts/86407.png")
                    )
                )
        )

    fun generateImage(category: String): Image {
        val id = counter++
        return Image(
            id = id,
            sources =
                (1 until 3).map { n ->
                    Image.Source(
                        width = n * 10,
                        height = n * 10,
                        url = Url("https://test.images/$category/$id/$n.jpg")
                    )
                }
        )
    }
}
