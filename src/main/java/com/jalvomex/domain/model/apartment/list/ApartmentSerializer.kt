/*
 * Chooses the concrete Apartment serializer from each JSON object's type field, parsing it as an
 * ApartmentType and mapping each enum value to one subclass serializer.
 */
package com.jalvomex.domain.model.apartment.list

import com.jalvomex.domain.model.apartment.ApartmentType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ApartmentSerializer : JsonContentPolymorphicSerializer<Apartment>(Apartment::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Apartment> {
        return when (val type = element.jsonObject["type"]) {
            // A missing type key aborts decoding rather than defaulting to some subclass.
            null -> throw SerializationException("Cannot find `type` field in $element")
            else -> findPolymorphicSerializer(type.jsonPrimitive.toString())
        }
    }

    /**
     * typeString comes from JsonPrimitive.toString, which keeps string quotes, so it decodes as a
     * JSON string literal.
     */
    private fun findPolymorphicSerializer(typeString: String) =
        when (Json.decodeFromString(ApartmentType.serializer(), typeString)) {
            ApartmentType.PRIMARY_MARKET -> LayoutApartment.serializer()
            ApartmentType.SECONDARY_MARKET -> RealtyApartment.serializer()
            ApartmentType.UNIT -> UnitApartment.serializer()
        }
}
