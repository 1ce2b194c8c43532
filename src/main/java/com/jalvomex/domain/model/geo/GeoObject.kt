/*
 * Holds one geographic object as decoded from JSON with snake_case keys, with its coordinates read
 * by LngLatSerializer and its category read by a fallback serializer. Equality and hashing are
 * written by hand so that two objects decoded separately, with the same longitude and latitude,
 * compare and hash alike.
 */
package com.jalvomex.domain.model.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.LngLatSerializer

@Serializable
data class GeoObject(
    @SerialName("geo_object_id")
    val id: Int,
    @SerialName("parent_geo_object_id")
    val parentId: Int?,
    @Serializable(LngLatSerializer::class)
    val coordinates: LngLatDefinable,
    @Serializable(GeoObjectCategoryFallbackSerializer::class)
    val category: Category,
    @SerialName("nominative_long")
    val name: String,
    @SerialName("genitive_long")
    val genitiveName: String?,
    @SerialName("preposition_long")
    val prepositionName: String?,
    @SerialName("bounding_box")
    val boundingBox: BoundingBox?,
    @SerialName("has_children")
    val hasChildren: Boolean,
) {
    // Coordinates are compared by longitude and latitude values, not by the LngLatDefinable instance.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so `other as GeoObject` below cannot fail.
        if (other == null || javaClass != other.javaClass) return false
        other as GeoObject
        if (id != other.id) return false
        if (parentId != other.parentId) return false
        if (coordinates.lng != other.coordinates.lng) return false
        if (coordinates.lat != other.coordinates.lat) return false
        if (category != other.category) return false
        if (name != other.name) return false
        if (genitiveName != other.genitiveName) return false
        if (prepositionName != other.prepositionName) return false
        if (boundingBox != other.boundingBox) return false
        return hasChildren == other.hasChildren
    }

    /**
     * Mixes the same fields that equals compares, using the lng and lat values rather than the
     * LngLatDefinable instance, so equal objects land in the same hash bucket.
     */
    override fun hashCode(): Int {
        var result = id
        // A null parentId contributes 0, the same as a parentId of 0; such objects hash alike but
        // equals still tells them apart.
        result = 31 * result + (parentId ?: 0)
        result = 31 * result + coordinates.lng.hashCode()
        result = 31 * result + coordinates.lat.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (genitiveName?.hashCode() ?: 0)
        result = 31 * result + (prepositionName?.hashCode() ?: 0)
        result = 31 * result + (boundingBox?.hashCode() ?: 0)
        result = 31 * result + hasChildren.hashCode()
        return result
    }

    /**
     * Lowercase serial names match the JSON values; the category field decodes through
     * GeoObjectCategoryFallbackSerializer rather than this generated serializer.
     */
    @Serializable
    enum class Category {
        @SerialName("region") REGION,
        @SerialName("city") CITY,
        @SerialName("riverside") RIVERSIDE,
        @SerialName("raion") RAION,
        @SerialName("town") TOWN,
        @SerialName("district") DISTRICT,
        @SerialName("village") VILLAGE,
        @SerialName("microdistrict") MICRODISTRICT,
        /**
         * Also the value the fallback serializer returns for any category it cannot decode.
         */
        @SerialName("unknown") UNKNOWN
    }
}
