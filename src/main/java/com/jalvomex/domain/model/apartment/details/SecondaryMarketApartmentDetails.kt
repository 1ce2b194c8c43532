/*
 * Holds the full details of a secondary-market apartment listing, decoded by kotlinx.serialization
 * from snake_case keys, with custom serializers for the rich-text description and the creation
 * time. A derived id ties the listing's realtyId to the SECONDARY_MARKET type. A second
 * constructor builds the same object from a SecondaryMarketApartment plus the description, phone
 * number and attributes.
 */
package com.jalvomex.domain.model.apartment.details

import android.text.SpannableStringBuilder
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.SpannableStringSerializer
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import com.jalvomex.domain.model.layout.UnitType
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SecondaryMarketApartmentDetails(
    @SerialName("secondary_market_object_id") val realtyId: Int,
    val price: Int,
    val area: Double,
    @SerialName("floor_number") val floorNumber: Int?,
    @SerialName("apartment_number") val apartmentNumber: Int?,
    val address: String?,
    @Serializable(SpannableStringSerializer::class) val description: SpannableStringBuilder?,
    val images: List<Image>,
    @Serializable(IsoDateTimeSerializer::class) @SerialName("create_time") val createTime: Date,
    val building: ApartmentBuilding?,
    val house: ApartmentHouse?,
    @SerialName("unit_type") val unitType: UnitType?,
    @SerialName("phone_number") val phoneNumber: String,
    val attributes: List<ApartmentAttribute>,
) {
    /**
     * Excluded from serialization and rebuilt from realtyId on every construction. For example,
     * realtyId 42 gives ApartmentId(42, SECONDARY_MARKET). Being outside the primary constructor,
     * it is left out of equals, hashCode and toString, and copy recomputes it.
     */
    @Transient
    val id = ApartmentId(realtyId, ApartmentType.SECONDARY_MARKET)

    /**
     * Only the description, phone number and attributes come from arguments. Every other field is
     * copied from the apartment, in the primary constructor's parameter order.
     */
    constructor(
        apartment: SecondaryMarketApartment,
        description: SpannableStringBuilder?,
        phoneNumber: String,
        attributes: List<ApartmentAttribute>,
    ) : this(
        apartment.realtyId,
        apartment.price,
        apartment.area,
        apartment.floorNumber,
        apartment.apartmentNumber,
        apartment.address,
        description,
        apartment.images,
        apartment.createTime,
        apartment.building,
        apartment.house,
        apartment.unitType,
        phoneNumber,
        attributes,
    )
}
