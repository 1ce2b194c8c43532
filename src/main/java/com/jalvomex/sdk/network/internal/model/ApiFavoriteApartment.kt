/*
 * Carries a favorited apartment with the date it was added, each field encoded and decoded by its
 * own custom serializer.
 */
package com.jalvomex.sdk.network.internal.model

import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.ApartmentSerializer
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ApiFavoriteApartment(
    @Serializable(ApartmentSerializer::class) val apartment: Apartment,
    @SerialName("add_to_favorites_date")
    @Serializable(IsoDateTimeSerializer::class) val addDate: Date,
)
