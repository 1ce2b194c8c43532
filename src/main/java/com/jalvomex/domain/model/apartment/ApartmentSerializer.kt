/*
 * Decodes JSON into an Apartment subclass chosen by the object's type field. selectDeserializer
 * reads that field and findPolymorphicSerializer decodes it as ApartmentType, then returns the
 * primary or secondary market serializer. A missing field or UNIT raises SerializationException.
 */
package com.jalvomex.domain.model.apartment

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ApartmentSerializer: JsonContentPolymorphicSerializer<Apartment>(Apartment::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out Apartment> {
        // toString keeps a string's JSON quotes, so the text stays a valid JSON string for the
        // decode below.
        val type = element.jsonObject["type"]?.jsonPrimitive?.toString() ?: throw SerializationException("Cannot find `type` field in $element")

        return findPolymorphicSerializer(type)
    }

    private fun findPolymorphicSerializer(typeString: String): DeserializationStrategy<out Apartment> {
        val type = Json.decodeFromString(ApartmentType.serializer(), typeString)
        return when (type) {
            ApartmentType.PRIMARY_MARKET -> PrimaryMarketApartment.serializer()
            ApartmentType.SECONDARY_MARKET -> SecondaryMarketApartment.serializer()
            ApartmentType.UNIT -> throw SerializationException("Cannot decode $typeString as Apartment")
        }
    }
}
