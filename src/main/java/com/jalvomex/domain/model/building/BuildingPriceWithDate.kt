/*
 * Serializable record of one building price per square metre, tied to a point in time.
 */
package com.jalvomex.domain.model.building

import com.jalvomex.domain.model.date.IsoDateTimeWithMillisecondsSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The date needs a custom serializer because kotlinx.serialization has no built-in one for
 * java.util.Date; the price is an Int, so it holds no fractions.
 */
@Serializable
data class BuildingPriceWithDate(
    @Serializable(with = IsoDateTimeWithMillisecondsSerializer::class)
    val date: Date,

    @SerialName("price_sqm")
    val priceSqm: Int,
)
