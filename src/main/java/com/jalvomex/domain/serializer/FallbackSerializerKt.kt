/*
 * Wraps a kotlinx.serialization serializer so that a decoding failure produces a value instead of
 * an exception. nullFallbackSerializer yields null and fallbackSerializer yields a caller-supplied
 * fallback. Both report the wrapped serializer's descriptor and pass encoding to it unchanged.
 */
package com.jalvomex.domain.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

inline fun <reified T> nullFallbackSerializer(
    serializer: KSerializer<T>
): KSerializer<T?> = object : KSerializer<T?> {

    override fun deserialize(decoder: Decoder): T? {
        return try {
            serializer.deserialize(decoder)
        } catch (_: Throwable) {
            null
        }
    }

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun serialize(encoder: Encoder, value: T?) {
        // A null value writes nothing to the encoder.
        if (value != null) {
            serializer.serialize(encoder, value)
        }
    }
}

inline fun <reified T> fallbackSerializer(
    fallback: T,
    serializer: KSerializer<T>
): KSerializer<T> = object : KSerializer<T> {

    override fun deserialize(decoder: Decoder): T {
        return try {
            serializer.deserialize(decoder)
        } catch (_: Throwable) {
            fallback
        }
    }

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun serialize(encoder: Encoder, value: T) {
        serializer.serialize(encoder, value)
    }
}
