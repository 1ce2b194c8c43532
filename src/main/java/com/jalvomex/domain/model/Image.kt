/*
 * Describes a picture that is available in several widths. fit sorts the sources on each call to
 * choose one, and sizeAspect takes the picture's proportion from the widest source.
 */
package com.jalvomex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One picture with its sources in several sizes; fit picks the source for a wanted size.
 */
@Parcelize
@Serializable
data class Image(
    @SerialName("image_id")
    val id: Int,
    val sources: List<Source>,
) : Parcelable {

    /**
     * height may be missing, so callers treat a null height as unknown.
     */
    @Parcelize
    @Serializable
    data class Source(
        val width: Int,
        val height: Int?,
        @Serializable(with = UrlSerializer::class)
        val url: Url,
    ) : Parcelable

    /**
     * Height divided by width of the biggest source; 0 when that height is unknown.
     */
    val sizeAspect: Float
        get() = fit(Size.Biggest)?.let { source -> source.height?.toFloat()?.div(source.width) } ?: 0f

    sealed class Size {
        object Smallest : Size()
        object Medium : Size()
        object Biggest : Size()

        /**
         * The narrowest source wider than width pixels.
         */
        data class GreaterThan(val width: Int) : Size()
    }

    /**
     * Sources are compared by width. Null when there are no sources, or when none is wide enough
     * for GreaterThan.
     */
    fun fit(size: Size): Source? {
        // Sorts a copy on every call, so the order in which sources arrive does not matter;
        // sortedBy is stable, so sources of equal width keep their order.
        val sortedSources = sources.sortedBy { it.width }
        return when (size) {
            Size.Smallest -> sortedSources.firstOrNull()
            // Takes the upper middle source: index 2 of 4 (the third narrowest), index 1 of 3, and
            // with no sources getOrNull gives null.
            Size.Medium -> sortedSources.getOrNull(sortedSources.size / 2)
            Size.Biggest -> sortedSources.lastOrNull()
            is Size.GreaterThan -> sortedSources.firstOrNull { it.width > size.width }
        }
    }
}
