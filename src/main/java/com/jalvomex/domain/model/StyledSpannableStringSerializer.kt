/*
 * Decodes a string into a SpannableString prefixed with stylesSpannableStringCss, while encoding
 * reuses SpannableStringSerializer.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StyledSpannableStringSerializer : KSerializer<SpannableString> {
    /**
     * The descriptor name differs from SpannableStringSerializer's, though both describe a
     * primitive string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("StyledSpannableString", PrimitiveKind.STRING)

    /**
     * Encoding adds or removes nothing, so the written string is just the builder's text.
     */
    override fun serialize(encoder: Encoder, value: SpannableString) = SpannableStringSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): SpannableString =
        SpannableString(stylesSpannableStringCss + decoder.decodeString())
}
