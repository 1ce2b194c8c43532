/*
 * Serializes java.util.Date as a string in a single DateFormat pattern. Formatting uses the US
 * locale, so month and weekday names stay the same whatever the device locale is. Text that fails
 * to parse is rethrown as a SerializationException that names the offending string.
 */
package com.jalvomex.domain.model.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class DateFormatSerializer(
    private val format: DateFormat,
) : KSerializer<Date> {
    /**
     * SimpleDateFormat is not thread-safe, so each call takes a new instance: the serializer
     * objects that delegate here are shared by concurrent calls.
     */
    private val dateFormat get() = SimpleDateFormat(format.formatString, Locale.US)

    /**
     * Reuses the String descriptor, so each date appears as a plain string primitive in the
     * encoded output.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun serialize(
        encoder: Encoder,
        value: Date,
    ) {
        encoder.encodeString(dateFormat.format(value))
    }

    override fun deserialize(decoder: Decoder): Date {
        val stringValue = decoder.decodeString()
        return try {
            dateFormat.parse(stringValue)
        } catch (e: Exception) {
            throw SerializationException("Cannot parse date $stringValue")
        }
    }
}
