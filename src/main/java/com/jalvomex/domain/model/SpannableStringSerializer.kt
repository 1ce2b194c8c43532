/*
 * Encodes a SpannableString as a plain string and decodes a string into a new builder, under a
 * primitive STRING descriptor.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SpannableStringSerializer : KSerializer<SpannableString> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SpannableString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SpannableString = SpannableString(decoder.decodeString())

    /**
     * toString yields only the characters, so any spans on the builder are not written.
     */
    override fun serialize(encoder: Encoder, value: SpannableString) = encoder.encodeString(value.toString())
}
