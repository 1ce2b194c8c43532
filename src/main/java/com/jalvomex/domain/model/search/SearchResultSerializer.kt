/*
 * Decodes a JSON object into a concrete SearchResult by reading its `type` field and mapping it to
 * the BUILDING, DEVELOPER or GEO serializer. An object with no `type` key fails with
 * SerializationException.
 */
package com.jalvomex.domain.model.search

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object SearchResultSerializer :
    JsonContentPolymorphicSerializer<SearchResult>(SearchResult::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SearchResult> {
        // The primitive's toString keeps the quotes around a string value. This lets
        // decodeFromString parse it as a JSON enum value.
        element.jsonObject["type"]?.jsonPrimitive?.toString()
            ?.let { return findPolymorphicSerializer(it) }

        throw SerializationException("Cannot find `type` field in $element")
    }

    private fun findPolymorphicSerializer(typeString: String): DeserializationStrategy<SearchResult> {
        // A value that matches no SearchResultType constant makes this call throw.
        val type = Json.decodeFromString(SearchResultType.serializer(), typeString)

        return when (type) {
            SearchResultType.BUILDING -> BuildingSearchResult.serializer()
            SearchResultType.DEVELOPER -> DeveloperSearchResult.serializer()
            SearchResultType.GEO -> GeoSearchResult.serializer()
        }
    }
}
