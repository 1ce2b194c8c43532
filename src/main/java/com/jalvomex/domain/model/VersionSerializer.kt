/*
 * Writes a Version as its toString text and reads it back through Version.createOrNull, under the
 * String serializer's descriptor.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object VersionSerializer : KSerializer<Version> {
    override fun serialize(encoder: Encoder, value: Version) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Version {
        val versionString = decoder.decodeString()
        // An unparsable string, such as one with fewer than two numeric parts, raises a
        // SerializationException that wraps an IllegalArgumentException instead of returning null.
        return Version.createOrNull(versionString) ?: throw SerializationException(
            IllegalArgumentException("Illegal string for version $versionString")
        )
    }

    override val descriptor: SerialDescriptor = String.serializer().descriptor
}
