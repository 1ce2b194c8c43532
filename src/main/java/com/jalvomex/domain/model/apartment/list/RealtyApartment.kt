/*
 * RealtyApartment is one apartment listing: it is decoded from JSON by kotlinx.serialization and
 * also carried through Android Parcels by a hand-written writer and Creator pair. The offer type
 * and property type go through fallback serializers, and the creation time through an ISO
 * date-time serializer. The id is derived from realtyId and type. writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order. Each nullable field
 * is preceded by an int flag: 0 for null, 1 when a value follows.
 */
package com.jalvomex.domain.model.apartment.list

import android.os.Parcel
import android.os.Parcelable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectOfferTypeFallbackSerializer
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.PropertyTypeFallbackSerializer
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.roomtour.RoomTourVideo
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import com.jalvomex.domain.model.date.timestamp
import com.jalvomex.domain.model.price.PriceWithCurrency
import java.util.Date
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RealtyApartment(
    @SerialName("realty_id")
    val realtyId: Int,
    @SerialName("type")
    override val type: ApartmentType,
    @SerialName("object_offer_type")
    @Serializable(ObjectOfferTypeFallbackSerializer::class)
    val offerType: ObjectOfferType,
    @SerialName("price_with_currency")
    val price: PriceWithCurrency,
    @SerialName("area")
    val area: Double?,
    @SerialName("floor_number")
    val floorNumber: Int?,
    @SerialName("address")
    val address: String?,
    @SerialName("images")
    val images: List<Image>,
    @SerialName("create_time")
    @Serializable(IsoDateTimeSerializer::class)
    val createTime: Date,
    @SerialName("building")
    val building: ApartmentBuilding?,
    @SerialName("house")
    val house: ApartmentHouse?,
    @SerialName("osm_house_id")
    val osmHouseId: Long? = null,
    @SerialName("property_type")
    @Serializable(PropertyTypeFallbackSerializer::class)
    val propertyType: PropertyType,
    @SerialName("room_count")
    val roomCount: Int?,
    @SerialName("room_tour_promo_video")
    val roomTourPromoVideo: RoomTourVideo?
) : Apartment() {

    @Transient
    override val id = ApartmentId(realtyId, type)

    // createTime is compared by timestamp; osmHouseId and roomTourPromoVideo are not compared
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null javaClass here, so the method returns false.
        if (javaClass != other?.javaClass) return false

        other as RealtyApartment

        if (realtyId != other.realtyId) return false
        if (type != other.type) return false
        if (offerType != other.offerType) return false
        if (price != other.price) return false
        if (area != other.area) return false
        if (floorNumber != other.floorNumber) return false
        if (address != other.address) return false
        if (images != other.images) return false
        // Dates are compared through the imported timestamp extension rather than Date.equals.
        if (createTime.timestamp != other.createTime.timestamp) return false
        if (building != other.building) return false
        if (house != other.house) return false
        if (roomCount != other.roomCount) return false
        if (propertyType != other.propertyType) return false

        return true
    }

    /**
     * Every field hashed here is also compared in equals, so equal objects hash alike. createTime
     * is left out of the hash even though equals compares it.
     */
    override fun hashCode(): Int {
        var result = realtyId
        result = 31 * result + type.hashCode()
        result = 31 * result + offerType.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (area?.hashCode() ?: 0)
        // The Int value is its own hash, so null and 0 both contribute 0. equals still tells them
        // apart.
        result = 31 * result + (floorNumber ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + images.hashCode()
        result = 31 * result + (building?.hashCode() ?: 0)
        result = 31 * result + (house?.hashCode() ?: 0)
        result = 31 * result + propertyType.hashCode()
        result = 31 * result + (roomCount?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; any change to one side must be
     * mirrored in the other. Enum names are read back with valueOf, so a null string fails at the
     * !! and an unknown name throws IllegalArgumentException.
     */
    class Creator : Parcelable.Creator<RealtyApartment> {
        override fun createFromParcel(parcel: Parcel): RealtyApartment = with(parcel) {
            RealtyApartment(
                realtyId = readInt(),
                type = ApartmentType.valueOf(readString()!!),
                offerType = ObjectOfferType.valueOf(readString()!!),
                price = parcelableCreator<PriceWithCurrency>().createFromParcel(parcel),
                area = when (readInt()) {
                    // A flag of 0 means null and nothing else was written. Any other flag means
                    // the value follows.
                    0 -> null
                    else -> readDouble()
                },
                floorNumber = when (readInt()) {
                    0 -> null
                    else -> readInt()
                },
                address = readString(),
                images = List(readInt()) { parcelableCreator<Image>().createFromParcel(parcel) },
                createTime = readSerializable() as Date,
                building = when (readInt()) {
                    0 -> null
                    else -> parcelableCreator<ApartmentBuilding>().createFromParcel(parcel)
                },
                house = when (readInt()) {
                    0 -> null
                    else -> parcelableCreator<ApartmentHouse>().createFromParcel(parcel)
                },
                osmHouseId = when (readInt()) {
                    0 -> null
                    else -> readLong()
                },
                propertyType = PropertyType.valueOf(readString()!!),
                roomCount = when (readInt()) {
                    0 -> null
                    else -> readInt()
                },
                roomTourPromoVideo = when (readInt()) {
                    0 -> null
                    else -> parcelableCreator<RoomTourVideo>().createFromParcel(parcel)
                }
            )
        }

        /**
         * Returns an array of nulls that the platform fills in.
         */
        override fun newArray(size: Int): Array<RealtyApartment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RealtyApartment> = Creator()
    }

    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(realtyId)
        parcel.writeString(type.name)
        parcel.writeString(offerType.name)
        price.writeToParcel(parcel, flags)
        when (area) {
            // A null area writes only the flag 0. An area of 54.5 writes 1 and then 54.5, which
            // the Creator reads back as two values.
            null -> parcel.writeInt(0)
            else -> parcel.writeInt(1).also { parcel.writeDouble(area) }
        }
        when (floorNumber) {
            null -> parcel.writeInt(0)
            else -> parcel.writeInt(1).also { parcel.writeInt(floorNumber) }
        }
        parcel.writeString(address)
        // Writing the size first lets the Creator know how many images to read.
        parcel.writeInt(images.size)
        images.forEach { it.writeToParcel(parcel, flags) }
        // The Date is written with Java serialization and read back with readSerializable and a
        // cast.
        parcel.writeSerializable(createTime)
        when (building) {
            null -> parcel.writeInt(0)
            else -> parcel.writeInt(1).also { building.writeToParcel(parcel, flags) }
        }
        when (house) {
            null -> parcel.writeInt(0)
            else -> parcel.writeInt(1).also { house.writeToParcel(parcel, flags) }
        }
        // osmHouseId is parceled even though equals ignores it, so it survives a round trip.
        when (osmHouseId) {
            null -> parcel.writeInt(0)
            else -> parcel.writeInt(1).also { parcel.writeLong(osmHouseId) }
        }
        parcel.writeString(propertyType.name)
        when (roomCount) {
            null -> parcel.writeInt(0)
            else -> parcel.writeInt(1).also { parcel.writeInt(roomCount) }
        }
        // Last field written; it must also stay last in createFromParcel.
        when (roomTourPromoVideo) {
            null -> parcel.writeInt(0)
            else -> parcel.writeInt(1).also { roomTourPromoVideo.writeToParcel(parcel, flags) }
        }
    }
}
