/*
 * Decodes one photo of a construction point; date is non-null and has no default, so a payload
 * without it fails decoding.
 */
package com.jalvomex.domain.model.construction

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConstructionStatePointPhoto(
    @SerialName("photo_id")
    val id: Int,
    @Serializable(with = IsoDateTimeSerializer::class)
    val date: Date,
    val image: Image,
)
