/*
 * Decodes RealtyModerationStatus with the generated enum serializer, but returns UNKNOWN instead
 * of throwing when decoding fails, for example on a status string the enum does not list. Encoding
 * passes straight through to the generated serializer. The public object only forwards the
 * descriptor, deserialize and serialize to a private delegate.
 */
package com.jalvomex.domain.model.realtyform

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RealtyModerationStatusFallbackSerializer : KSerializer<RealtyModerationStatus> {

    private val status = RealtyModerationStatus.UNKNOWN

    private val serializer = RealtyModerationStatus.serializer()

    private val delegate = object : KSerializer<RealtyModerationStatus> {

        // Reusing the generated descriptor keeps the schema identical to the plain enum.
        override val descriptor: SerialDescriptor = serializer.descriptor

        override fun deserialize(decoder: Decoder): RealtyModerationStatus {
            // runCatching turns any decoding exception into UNKNOWN, so an input such as
            // "archived" yields UNKNOWN.
            return runCatching { serializer.deserialize(decoder) }.getOrDefault(status)
        }

        override fun serialize(encoder: Encoder, value: RealtyModerationStatus) {
            serializer.serialize(encoder, value)
        }
    }

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): RealtyModerationStatus {
        return delegate.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: RealtyModerationStatus) {
        delegate.serialize(encoder, value)
    }
}
