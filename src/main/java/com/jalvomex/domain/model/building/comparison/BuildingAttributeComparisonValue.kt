/*
 * Holds one building's value for a compared attribute, keyed by building id and read from the JSON
 * fields building_id and attr_value.
 */
package com.jalvomex.domain.model.building.comparison

import android.text.SpannableStringBuilder
import com.jalvomex.domain.model.SpannableStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SpannableStringBuilder has no built-in kotlinx serializer, so attr_value goes through
 * SpannableStringSerializer.
 */
@Serializable
data class BuildingAttributeComparisonValue(
    @SerialName("building_id")
    val buildingId: Int,
    @SerialName("attr_value")
    @Serializable(with = SpannableStringSerializer::class)
    val attributeValue: SpannableStringBuilder,
)
