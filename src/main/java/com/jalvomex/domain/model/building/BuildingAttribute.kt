/*
 * Decodes one characteristic line; its value is read as rich text through
 * SpannableStringSerializer and its type from the wire strings below.
 */
package com.jalvomex.domain.model.building

import com.jalvomex.domain.model.SpannableString
import com.jalvomex.domain.model.SpannableStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One line of a building's characteristics, such as its class or ceiling height.
 */
@Serializable
data class BuildingAttribute(
    @SerialName("attr_id")
    val id: Int,
    val position: Int,
    @SerialName("attr_value")
    @Serializable(with = SpannableStringSerializer::class)
    val value: SpannableString,
    @SerialName("attr_name")
    val name: String,
    val type: Type,
) {
    /**
     * Tells whether the attribute belongs to houses or flats; with no fallback serializer, any
     * other wire string fails decoding.
     */
    @Serializable
    enum class Type {
        @SerialName("houses")
        HOUSES,

        @SerialName("flats")
        FLATS,
    }
}
