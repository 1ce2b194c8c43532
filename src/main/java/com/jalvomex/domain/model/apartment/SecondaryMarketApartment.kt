/*
 * A secondary-market apartment listing that can be passed as a Parcel and decoded from snake_case
 * JSON, with create_time parsed by IsoDateTimeSerializer. Its id is rebuilt from realtyId and
 * type, not stored. Equality and hashing are written by hand so that createTime counts through its
 * timestamp.
 */
package com.jalvomex.domain.model.apartment

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import com.jalvomex.domain.model.date.timestamp
import com.jalvomex.domain.model.layout.UnitType
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Parcelize
@Serializable
data class SecondaryMarketApartment(
    @SerialName("secondary_market_object_id") val realtyId: Int,
    override val type: ApartmentType,
    val price: Int,
    val area: Double,
    @SerialName("floor_number") val floorNumber: Int?,
    @SerialName("apartment_number") val apartmentNumber: Int?,
    val address: String?,
    val images: List<Image>,
    @SerialName("create_time") @Serializable(with = IsoDateTimeSerializer::class) val createTime: Date,
    val building: ApartmentBuilding?,
    val house: ApartmentHouse?,
    @SerialName("unit_type") val unitType: UnitType?,
): Apartment() {
    /**
     * Left out of both the parcel and the JSON and computed when the object is built, so after
     * either round trip it is derived again from realtyId and type.
     */
    @IgnoredOnParcel
    @Transient
    override val id = ApartmentId(realtyId, type)

    // createTime is compared by its timestamp rather than by Date equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another SecondaryMarketApartment can be equal; any other Apartment subclass returns
        // false.
        if (other == null || this::class != other::class) return false

        other as SecondaryMarketApartment

        if (realtyId != other.realtyId) return false
        if (type != other.type) return false
        if (price != other.price) return false
        if (area != other.area) return false
        if (floorNumber != other.floorNumber) return false
        if (apartmentNumber != other.apartmentNumber) return false
        if (address != other.address) return false
        if (images != other.images) return false
        if (createTime.timestamp != other.createTime.timestamp) return false
        if (building != other.building) return false
        if (house != other.house) return false
        if (unitType != other.unitType) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from realtyId and folds in each field as 31 * result + fieldHash; Int overflow
        // just wraps.
        var result = realtyId
        result = 31 * result + type.hashCode()
        result = 31 * result + price
        result = 31 * result + area.hashCode()
        // A null number hashes the same as 0, so these collide in the hash while equals still
        // tells them apart.
        result = 31 * result + (floorNumber ?: 0)
        result = 31 * result + (apartmentNumber ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + images.hashCode()
        // Hashing the timestamp keeps hashCode in step with equals, so objects equal by timestamp
        // get the same hash.
        result = 31 * result + createTime.timestamp.hashCode()
        result = 31 * result + (building?.hashCode() ?: 0)
        result = 31 * result + (house?.hashCode() ?: 0)
        result = 31 * result + (unitType?.hashCode() ?: 0)
        return result
    }
}
