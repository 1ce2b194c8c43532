/*
 * Serializes a Locale as a plain string holding its identifier, and reads it back through the
 * hyphen-splitting constructor.
 */
package com.jalvomex.domain.model.locale

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocaleSerializer : KSerializer<Locale> {
    /**
     * Reuses the String descriptor so formats treat the value as a primitive string.
     */
    override val descriptor: SerialDescriptor = String.Companion.serializer().descriptor

    override fun deserialize(decoder: Decoder): Locale = Locale(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Locale) { encoder.encodeString(value.identifier) }
}
