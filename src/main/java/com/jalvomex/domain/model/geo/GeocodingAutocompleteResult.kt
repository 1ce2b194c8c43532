/*
 * Models one geocoding autocomplete suggestion, either an address or a building, and decodes it
 * from JSON in two steps. First it reads the `type` field to pick a subclass. Then the chosen
 * subclass serializer reads the whole object, including `type` again.
 */
package com.jalvomex.domain.model.geo

import com.jalvomex.domain.model.search.BuildingSearchResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = GeocodingAutocompleteResult.Serializer::class)
sealed class GeocodingAutocompleteResult {

    abstract val type: Type

    @Serializable
    data class Address(
        val data: GeocodingResult,
        override val type: Type
    ) : GeocodingAutocompleteResult()

    @Serializable
    data class Building(
        val data: BuildingSearchResult,
        override val type: Type
    ) : GeocodingAutocompleteResult()

    /**
     * Выбирает сериализатор подкласса по значению поля `type`
     */
    object Serializer : JsonContentPolymorphicSerializer<GeocodingAutocompleteResult>(
        GeocodingAutocompleteResult::class
    ) {
        override fun selectDeserializer(
            element: JsonElement
        ): DeserializationStrategy<GeocodingAutocompleteResult> {
            // A missing `type` key fails here; a non-primitive value fails at jsonPrimitive below.
            val type = element.jsonObject["type"]
                ?: throw SerializationException("Cannot find `type` field in $element")
            // toString keeps the JSON quotes, e.g. "address" with its quotes, so the text parses
            // as a JSON string literal.
            return findPolymorphicSerializer(type.jsonPrimitive.toString())
        }

        private fun findPolymorphicSerializer(typeString: String): DeserializationStrategy<GeocodingAutocompleteResult> =
            when (Json.decodeFromString(Type.serializer(), typeString)) {
                Type.ADDRESS -> Address.serializer()
                Type.BUILDING -> Building.serializer()
            }
    }

    @Serializable
    enum class Type {

        /**
         * These lowercase names are the only accepted `type` values, both for choosing a subclass
         * and for the subclass's own `type` property.
         */
        @SerialName("address")
        ADDRESS,

        @SerialName("building")
        BUILDING
    }
}
