/*
 * Wraps the generated Category serializer in an anonymous serializer and delegates this object to
 * it, sharing the wrapped descriptor and changing only decoding.
 */
package com.jalvomex.domain.model.geo

import com.jalvomex.domain.model.geo.GeoObject.Category
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Decodes unrecognised categories as UNKNOWN instead of failing.
object GeoObjectCategoryFallbackSerializer : KSerializer<GeoObject.Category> by GeoObject.Category.serializer().let({ serializer ->
    object : KSerializer<Category> {
        override val descriptor: SerialDescriptor = serializer.descriptor
        private val fallback = Category.UNKNOWN

        // Any Throwable from the wrapped decoder yields UNKNOWN; encoding is left unchanged, so
        // UNKNOWN encodes as "unknown".
        override fun deserialize(decoder: Decoder): Category = try {
            serializer.deserialize(decoder)
        } catch (e: Throwable) {
            fallback
        }

        override fun serialize(encoder: Encoder, value: Category) = serializer.serialize(encoder, value)
    }
})
