/*
 * Encodes a Boolean as the string "yes" or "no" for kotlinx.serialization, declared as a primitive
 * string kind.
 */
package com.jalvomex.domain.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object YesNoBooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            "yesNoBoolean",
            PrimitiveKind.STRING,
        )

    override fun deserialize(decoder: Decoder): Boolean {
        // Only an exact lowercase "yes" decodes to true. Any other string, such as "Yes", "no" or
        // an empty value, decodes to false.
        return decoder.decodeString() == "yes"
    }

    override fun serialize(encoder: Encoder, value: Boolean) {
        if (value) {
            encoder.encodeString("yes")
        } else {
            encoder.encodeString("no")
        }
    }
}
