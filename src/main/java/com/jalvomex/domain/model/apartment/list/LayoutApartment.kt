/*
 * Represents one apartment layout, read from JSON with snake_case keys and passed between Android
 * components through a hand-written Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the fields in exactly the same order. Each nullable field goes behind an int flag, and
 * the variant list goes behind its size. The id is rebuilt from layoutId and type, so it never
 * travels in either format. EMPTY gives a placeholder instance that uses -1 ids and empty
 * collections.
 */
package com.jalvomex.domain.model.apartment.list

import android.os.Parcel
import android.os.Parcelable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.PropertyTypeFallbackSerializer
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentHouseVariant
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.price.PriceRange
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlin.jvm.JvmField

@Serializable
data class LayoutApartment(
    @SerialName("layout_id")
    val layoutId: Int,
    override val type: ApartmentType,
    @SerialName("price_range")
    val priceRange: PriceRange?,
    val area: Double?,
    @SerialName("property_type")
    @Serializable(with = PropertyTypeFallbackSerializer::class)
    val propertyType: PropertyType,
    @SerialName("room_count")
    val roomCount: Int?,
    val image: Image,
    val building: ApartmentBuilding,
    @SerialName("house_variants")
    val houseVariants: List<ApartmentHouseVariant>
) : Apartment(), Parcelable {

    // Derived from the layout id and type, so it is neither serialized nor parceled
    @Transient
    override val id = ApartmentId(layoutId, type)
    
    /**
     * Returns 0 because the written contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Enums are written by name, so renaming an ApartmentType or PropertyType constant makes
     * parcels written before the rename unreadable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(layoutId)
        writeString(type.name)
        // A nullable field writes 0 and nothing else when absent, or 1 followed by the value. For
        // example, area 52.5 writes 1 then 52.5.
        if (priceRange == null) {
            writeInt(0)
        } else {
            writeInt(1)
            priceRange.writeToParcel(parcel, flags)
        }
        if (area == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(area)
        }
        writeString(propertyType.name)
        if (roomCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(roomCount)
        }
        image.writeToParcel(parcel, flags)
        building.writeToParcel(parcel, flags)
        // The count goes first so the reader knows how many variant records follow. For example,
        // two variants write 2, then two records.
        writeInt(houseVariants.size)
        for (variant in houseVariants) {
            variant.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<LayoutApartment> {
        override fun createFromParcel(parcel: Parcel): LayoutApartment {
            val layoutId = parcel.readInt()
            // A null string fails on !!, and a name that no constant has makes valueOf throw
            // IllegalArgumentException.
            val type = ApartmentType.valueOf(parcel.readString()!!)

            // Each read here must match the position of the corresponding write in writeToParcel,
            // or every later field will be misread.
            val priceRange = if (parcel.readInt() == 0) null else parcelableCreator<PriceRange>().createFromParcel(parcel)
            val area = if (parcel.readInt() == 0) null else parcel.readDouble()
            val propertyType = PropertyType.valueOf(parcel.readString()!!)
            val roomCount = if (parcel.readInt() == 0) null else parcel.readInt()

            val image = parcelableCreator<Image>().createFromParcel(parcel)
            val building = parcelableCreator<ApartmentBuilding>().createFromParcel(parcel)

            val variantCount = parcel.readInt()
            // The list is presized from the count that writeToParcel stored.
            val variants = ArrayList<ApartmentHouseVariant>(variantCount)
            for (i in 0 until variantCount) {
                variants.add(ApartmentHouseVariant.CREATOR.createFromParcel(parcel))
            }

            return LayoutApartment(
                layoutId = layoutId,
                type = type,
                priceRange = priceRange,
                area = area,
                propertyType = propertyType,
                roomCount = roomCount,
                image = image,
                building = building,
                houseVariants = variants
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<LayoutApartment>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutApartment> = Creator()

        /**
         * Because id is derived, this placeholder's id is ApartmentId(-1, PRIMARY_MARKET).
         */
        val EMPTY = LayoutApartment(
            -1,
            ApartmentType.PRIMARY_MARKET,
            null,
            null,
            PropertyType.UNKNOWN,
            null,
            Image(-1, emptyList()),
            ApartmentBuilding(-1, "", null, emptyList(), emptyList()),
            listOf()
        )
    }
}
