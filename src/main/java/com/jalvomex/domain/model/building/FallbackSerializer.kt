/*
 * Wraps another serializer so that decoding never throws: any failure returns a fixed fallback
 * value. Encoding and the descriptor pass straight through.
 */
package com.jalvomex.domain.model.building

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class FallbackSerializer<T>(
    private val fallback: T,
    private val serializer: KSerializer<T>
) : KSerializer<T> {

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun deserialize(decoder: Decoder): T {
        return try {
            serializer.deserialize(decoder = decoder)
        } catch (throwable: Throwable) {
            fallback
        }
    }

    /**
     * Encoding is not guarded, so a fallback value is written like any other, for example UNKNOWN
     * as "unknown".
     */
    override fun serialize(encoder: Encoder, value: T) {
        serializer.serialize(encoder = encoder, value = value)
    }
}
