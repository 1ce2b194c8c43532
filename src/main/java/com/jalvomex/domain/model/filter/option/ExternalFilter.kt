/*
 * Models a filter defined by the server. Its tag travels as a plain string through TagSerializer,
 * which maps the three known names to objects and wraps any other name in Attribute, so new server
 * tags decode without failing.
 */
package com.jalvomex.domain.model.filter.option

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A filter the server describes: a tag, a title and the options to pick from. The options picked
 * are sent back as "tag.name=option1,option2".
 */
@Parcelize
@Serializable
data class ExternalFilter(
    val tag: Tag,
    val title: String,
    val options: List<Option>,
) : Parcelable {

    /**
     * The tags the app places itself, plus any other tag the server sends as Attribute.
     */
    @Serializable(with = TagSerializer::class)
    sealed class Tag(val name: String) : Parcelable {
        @Parcelize object PropertyType : Tag("property_type")
        @Parcelize object SaleOffer : Tag("sale_offer")
        @Parcelize object UnitTypeNumber : Tag("unit_type_number")
        /**
         * Its name is the attribute name itself, so serialising writes back exactly the string
         * that was read.
         */
        @Parcelize data class Attribute(val attributeName: String) : Tag(attributeName)
    }

    /**
     * A tag is written as its name; a name that is none of the known tags reads as Attribute.
     */
    object TagSerializer : KSerializer<Tag> {
        /**
         * Declared as a primitive string, so the tag appears in JSON as a plain string rather than
         * an object.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("ExternalFilterTag", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: Tag) = encoder.encodeString(value.name)

        override fun deserialize(decoder: Decoder): Tag =
            when (val name = decoder.decodeString()) {
                // Matches on the objects' own names first, so a decoded "sale_offer" always
                // becomes SaleOffer and never Attribute("sale_offer").
                Tag.PropertyType.name -> Tag.PropertyType
                Tag.SaleOffer.name -> Tag.SaleOffer
                Tag.UnitTypeNumber.name -> Tag.UnitTypeNumber
                else -> Tag.Attribute(name)
            }
    }

    @Parcelize
    @Serializable
    data class Option(
        val tag: String,
        val title: String,
    ) : Parcelable
}
