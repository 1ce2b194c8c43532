/*
 * Holds one apartment unit as a list item, decoded from JSON with snake_case keys and passed
 * between Android components as a Parcelable.
 */
package com.jalvomex.domain.model.apartment.list

import android.os.Parcel
import android.os.Parcelable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.PropertyTypeFallbackSerializer
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Fields marked nullable accept null from JSON, and property_type is decoded through a fallback
 * serializer rather than the default enum-style mapping.
 */
@Parcelize
@Serializable
data class UnitApartment(
    @SerialName(value = "unit_id") val unitId: Int,
    override val type: ApartmentType,
    @SerialName(value = "layout_id") val layoutId: Int,
    val price: Int?,
    val area: Double?,
    @SerialName(value = "property_type")
    @Serializable(PropertyTypeFallbackSerializer::class)
    val propertyType: PropertyType,
    @SerialName(value = "room_count") val roomCount: Int?,
    val image: Image,
    val building: ApartmentBuilding,
    val house: ApartmentHouse?,
    @SerialName(value = "floor_number") val floorNumber: Int?
) : Apartment(), Parcelable {
    /**
     * Excluded from JSON and rebuilt from unitId and type on each construction, so decoding and
     * unparcelling both restore it; units sharing a unitId but differing in type get different
     * ids.
     */
    @Transient
    override val id: ApartmentId = ApartmentId(unitId, type)
}
