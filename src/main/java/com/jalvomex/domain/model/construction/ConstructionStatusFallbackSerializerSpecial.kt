/*
 * Wraps another serializer so that decoding errors yield a fixed value, while encoding and the
 * descriptor stay those of the wrapped serializer.
 */
package com.jalvomex.domain.model.construction

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Delegates to [serializer], returning [fallback] when decoding fails.
 */
class ConstructionStatusFallbackSerializerSpecial<T : Any>(
    private val fallback: T,
    private val serializer: KSerializer<T>,
) : KSerializer<T> {
    /**
     * runCatching catches any Throwable, so every kind of decoding failure returns fallback.
     */
    override fun deserialize(decoder: Decoder): T =
        runCatching { serializer.deserialize(decoder) }
            .getOrDefault(fallback)

    /**
     * Reusing the wrapped descriptor keeps the serial shape identical.
     */
    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    /**
     * Encoding has no fallback, so its errors reach the caller.
     */
    override fun serialize(encoder: Encoder, value: T) =
        serializer.serialize(encoder, value)
}
