package com.jalvomex.domain.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ImageTest {

    private val image = Image(
        id = 1,
        sources = listOf(
            Image.Source(800, 600, "https://img/800.jpg"),
            Image.Source(100, null, "https://img/100.jpg"),
            Image.Source(400, 300, "https://img/400.jpg"),
        ),
    )

    @Test
    fun `fit picks a source by width and gives none when nothing is wide enough`() {
        assertEquals("https://img/100.jpg", image.fit(Image.Size.Smallest)?.url)
        assertEquals("https://img/400.jpg", image.fit(Image.Size.Medium)?.url)
        assertEquals("https://img/800.jpg", image.fit(Image.Size.Biggest)?.url)
        assertEquals("https://img/400.jpg", image.fit(Image.Size.GreaterThan(200))?.url)
        assertNull(image.fit(Image.Size.GreaterThan(800)))
        assertNull(Image(2, emptyList()).fit(Image.Size.Biggest))
    }
}
