/*
 * Holds one image entry of a realty form as read from JSON, with snake_case keys mapped to the
 * properties by SerialName. Both enum fields are read through fallback serializers that have
 * UNKNOWN as their default, so one unexpected source or image_type string does not stop the whole
 * entry from decoding.
 */
package com.jalvomex.domain.model.realtyform

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.serializer.fallbackSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RealtyFormImage(
    @SerialName("realty_image_id") val id: Int,
    val position: Int,
    @SerialName("rotate_angle") val rotateAngle: Int,

    @Serializable(with = SourceFallbackSerializer::class)
    val source: Source,

    @Serializable(with = RealtyFormImageTypeFallbackSerializer::class)
    @SerialName("image_type") val imageType: RealtyFormImageType,

    val image: Image,
) {
    /**
     * The JSON strings are db, user and unknown; UNKNOWN is reached either from the literal
     * "unknown" or through SourceFallbackSerializer.
     */
    @Serializable
    enum class Source {
        @SerialName("db") DB,
        @SerialName("user") USER,
        @SerialName("unknown") UNKNOWN,
    }

    // Decodes values it cannot read as UNKNOWN.
    object SourceFallbackSerializer : KSerializer<Source> by fallbackSerializer(
        Source.UNKNOWN,
        Source.serializer(),
    )
}
