/*
 * Decodes RealtySellerType with the generated enum serializer, falling back to UNKNOWN whenever
 * decoding throws, for example on an unlisted seller string. Encoding is left unchanged. The
 * public object forwards every call to a private delegate that shares the generated descriptor.
 */
package com.jalvomex.domain.model.realtyform

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RealtySellerTypeFallbackSerializer : KSerializer<RealtySellerType> {

    private val type = RealtySellerType.UNKNOWN

    private val serializer = RealtySellerType.serializer()

    private val delegate = object : KSerializer<RealtySellerType> {

        override val descriptor: SerialDescriptor = serializer.descriptor

        override fun deserialize(decoder: Decoder): RealtySellerType {
            // Any exception is swallowed here, so "agency" decodes as UNKNOWN rather than failing
            // the enclosing object.
            return runCatching { serializer.deserialize(decoder) }.getOrDefault(type)
        }

        override fun serialize(encoder: Encoder, value: RealtySellerType) {
            // Writing needs no fallback because every enum value has a SerialName.
            serializer.serialize(encoder, value)
        }
    }

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): RealtySellerType {
        return delegate.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: RealtySellerType) {
        delegate.serialize(encoder, value)
    }
}
