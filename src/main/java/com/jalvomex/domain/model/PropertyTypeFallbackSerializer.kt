/*
 * Wraps the generated PropertyType serializer so that encoding and the descriptor stay unchanged
 * while decoding falls back to UNKNOWN. The outer object gets every member by delegation to an
 * anonymous instance that holds the real serializer.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PropertyTypeFallbackSerializer : KSerializer<PropertyType> by object :
        KSerializer<PropertyType> {
        private val serializer = PropertyType.serializer()
        private val fallback = PropertyType.UNKNOWN
        override val descriptor: SerialDescriptor
            get() = serializer.descriptor

        override fun serialize(encoder: Encoder, value: PropertyType) = serializer.serialize(encoder, value)

        // Any value that can't be decoded becomes UNKNOWN instead of failing
        override fun deserialize(decoder: Decoder): PropertyType =
            runCatching { serializer.deserialize(decoder) }.getOrElse { fallback }
    }
