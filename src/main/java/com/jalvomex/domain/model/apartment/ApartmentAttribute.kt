/*
 * Holds a named apartment attribute with an optional filter tag, which can be parcelled and
 * JSON-serialized; the tag is decoded through a fallback serializer that wraps the enum's
 * generated one, so an unknown tag string does not abort decoding of the whole attribute.
 */
package com.jalvomex.domain.model.apartment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Parcelize
@Serializable
data class ApartmentAttribute(
    val name: String,
    val value: String,
    @SerialName("filter_tag")
    @Serializable(with = FilterTagFallbackSerializer::class)
    val filterTag: FilterTag?
) : Parcelable {

    @Serializable
    enum class FilterTag {
        @SerialName("cell_height")
        CELL_HEIGHT,
        @SerialName("apartment_renovation")
        APARTMENT_RENOVATION,
        @SerialName("unknown")
        UNKNOWN
    }

    // Decodes unrecognised or malformed tags as UNKNOWN instead of failing.
    object FilterTagFallbackSerializer : KSerializer<FilterTag> {

        /**
         * Reuses the enum's own serializer, so the SerialName strings such as "cell_height" keep
         * their mapping.
         */
        private val delegate = FilterTag.serializer()

        override val descriptor: SerialDescriptor = delegate.descriptor

        /**
         * Any failure in the delegate, for example the tag "floor_count", yields UNKNOWN.
         */
        override fun deserialize(decoder: Decoder) = runCatching {
            delegate.deserialize(decoder)
        }.getOrDefault(FilterTag.UNKNOWN)

        /**
         * Encoding is unchanged, so UNKNOWN is written as "unknown".
         */
        override fun serialize(encoder: Encoder, value: FilterTag) =
            delegate.serialize(encoder, value)
    }
}
