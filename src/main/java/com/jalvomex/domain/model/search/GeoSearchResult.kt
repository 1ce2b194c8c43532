/*
 * Holds one geographic hit from a search response as a SearchResult subtype, mapping snake_case
 * JSON keys onto properties and decoding coordinates and category through custom serializers.
 * Equality and hashing are written by hand, so two results match when every field matches and
 * their coordinates hold the same lat and lng.
 */
package com.jalvomex.domain.model.search

import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeoObjectCategoryFallbackSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.LngLatSerializer

/**
 * The type property defaults to GEO when it is decoded directly, while decoding through
 * SearchResult requires a `type` key before this class is chosen.
 */
@Serializable
data class GeoSearchResult(
    @SerialName("geo_object_id") val id: Int,
    @SerialName("parent_geo_object_id") val parentId: Int?,
    override val type: SearchResultType = SearchResultType.GEO,
    @Serializable(with = LngLatSerializer::class)
    val coordinates: LngLatDefinable?,
    @Serializable(with = GeoObjectCategoryFallbackSerializer::class)
    val category: GeoObject.Category,
    @SerialName("nominative_long") val name: String,
    @SerialName("genitive_long") val genitiveName: String?,
    @SerialName("preposition_long") val prepositionName: String?,
    @SerialName("description") val geoDescription: String?
) : SearchResult() {

    // Coordinates are compared by their lat/lng values, not by instance identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GeoSearchResult

        if (id != other.id) return false
        if (parentId != other.parentId) return false
        if (type != other.type) return false
        if (coordinates?.lat != other.coordinates?.lat) return false
        if (coordinates?.lng != other.coordinates?.lng) return false
        if (category != other.category) return false
        if (name != other.name) return false
        if (genitiveName != other.genitiveName) return false
        if (prepositionName != other.prepositionName) return false
        if (geoDescription != other.geoDescription) return false

        return true
    }

    /**
     * Hashes the lat and lng values instead of the coordinates object, so results that equals
     * accepts hash alike. Null fields add 0, so a null parentId and a parentId of 0 hash the same,
     * and equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (parentId ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (coordinates?.lng?.hashCode() ?: 0)
        result = 31 * result + (coordinates?.lat?.hashCode() ?: 0)
        result = 31 * result + category.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (genitiveName?.hashCode() ?: 0)
        result = 31 * result + (prepositionName?.hashCode() ?: 0)
        result = 31 * result + (geoDescription?.hashCode() ?: 0)
        return result
    }
}
