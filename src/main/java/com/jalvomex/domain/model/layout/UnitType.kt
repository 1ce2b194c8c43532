/*
 * Carries a unit type record as JSON through kotlinx.serialization and between Android components
 * as a Parcelable. The type field goes through a custom serializer that maps string codes to enum
 * constants.
 */
package com.jalvomex.domain.model.layout

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
@Parcelize
data class UnitType(
    @SerialName("unit_type_id")
    val id: Int,
    @Serializable(with = TypeFallbackSerializer::class)
    val type: Type?,
    val name: String,
    @SerialName("name_plural")
    val namePlural: String? = null
) : Parcelable {

    /**
     * Each constant is matched by the exact string in its SerialName, so "4+" decodes to
     * FOUR_OR_MORE_ROOMS.
     */
    @Serializable
    enum class Type {
        @SerialName("1")
        ONE_ROOM,

        @SerialName("2")
        TWO_ROOMS,

        @SerialName("3")
        THREE_ROOMS,

        @SerialName("4+")
        FOUR_OR_MORE_ROOMS,

        @SerialName("House")
        HOUSE,

        @SerialName("Studio")
        STUDIO;
    }

    // Decodes unrecognised type values as null instead of failing; null values are not written.
    object TypeFallbackSerializer : KSerializer<Type?> {
        /**
         * Reuses the enum's own descriptor, so the field is described as the plain enum.
         */
        override val descriptor: SerialDescriptor get() = Type.serializer().descriptor

        override fun serialize(encoder: Encoder, value: Type?) {
            if (value != null) Type.serializer().serialize(encoder, value)
        }

        override fun deserialize(decoder: Decoder): Type? {
            return try {
                Type.serializer().deserialize(decoder)
            } catch (e: Exception) {
                // Any exception from the enum decoder, for example on an unknown code such as "5",
                // yields null here. The rest of the UnitType still decodes.
                null
            }
        }
    }
}
