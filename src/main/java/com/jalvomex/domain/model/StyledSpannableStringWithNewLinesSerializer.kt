/*
 * Decodes a string into a SpannableString prefixed with stylesSpannableStringCss, turning every
 * newline into a <br> tag, while encoding reuses SpannableStringSerializer.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StyledSpannableStringWithNewLinesSerializer : KSerializer<SpannableString> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "StyledSpannableStringWithNewLines",
            PrimitiveKind.STRING
        )

    override fun serialize(encoder: Encoder, value: SpannableString) = SpannableStringSerializer.serialize(encoder, value)

    /**
     * Only the \n character is replaced, so "a\r\nb" decodes to the prefix followed by "a\r<br>b".
     */
    override fun deserialize(decoder: Decoder): SpannableString =
        SpannableString(stylesSpannableStringCss + decoder.decodeString().replace("\n", "<br>"))
}
