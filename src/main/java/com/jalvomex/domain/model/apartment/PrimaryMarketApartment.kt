/*
 * An apartment offer from the primary market, identified by layout id and type, that is decoded
 * from JSON with kotlinx.serialization and also written to and read from an Android Parcel by
 * hand. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order.
 * Each nullable field is preceded by an int flag, 0 for null and 1 for present, and the house
 * variants are preceded by their count.
 */
package com.jalvomex.domain.model.apartment

import android.os.Parcel
import android.os.Parcelable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.layout.UnitType
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PrimaryMarketApartment (
    @SerialName("layout_id")
    val layoutId: Int,
    override val type: ApartmentType,
    @SerialName("min_price")
    val minPrice: Int?,
    val area: Double?,
    @SerialName("unit_type")
    val unitType: UnitType?,
    val image: Image,
    val building: ApartmentBuilding,
    @SerialName("house_variants")
    val houseVariants: List<ApartmentHouseVariant>,
) : Apartment() {
    /**
     * Left out of serialization and rebuilt from layoutId and type on each construction, so it
     * never needs to be parcelled either.
     */
    @Transient
    override val id = ApartmentId(layoutId, type)

    companion object {
        val EMPTY = PrimaryMarketApartment(
            layoutId = -1,
            type = ApartmentType.PRIMARY_MARKET,
            minPrice = null,
            area = null,
            unitType = null,
            image = Image(-1, emptyList()),
            building = ApartmentBuilding(-1, "", null, emptyList(), emptyList()),
            houseVariants = emptyList(),
        )

        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryMarketApartment> =
            object : Parcelable.Creator<PrimaryMarketApartment> {
                override fun createFromParcel(parcel: Parcel): PrimaryMarketApartment {
                    // Named arguments are evaluated in source order, so this order must match
                    // writeToParcel. For example, a minPrice of 5 arrives as the ints 1 then 5,
                    // and a null minPrice arrives as a single 0.
                    return PrimaryMarketApartment(
                        layoutId = parcel.readInt(),
                        type = ApartmentType.valueOf(parcel.readString()!!),
                        minPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
                        area = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        unitType = if (parcel.readInt() == 0) null else {
                            parcelableCreator<UnitType>().createFromParcel(parcel)
                        },
                        image = parcelableCreator<Image>().createFromParcel(parcel),
                        building = parcelableCreator<ApartmentBuilding>().createFromParcel(parcel),
                        houseVariants = List(parcel.readInt()) {
                            // Runs once per counted entry, each call consuming one variant from
                            // the parcel in order.
                            ApartmentHouseVariant.CREATOR.createFromParcel(parcel)
                        }
                    )
                }
                override fun newArray(size: Int): Array<PrimaryMarketApartment?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(layoutId)
        // Stored by constant name and restored with valueOf, which throws if the name matches no
        // ApartmentType constant.
        writeString(type.name)
        if (minPrice == null) writeInt(0) else { writeInt(1); writeInt(minPrice) }
        if (area == null) writeInt(0) else { writeInt(1); writeDouble(area) }
        if (unitType == null) writeInt(0) else { writeInt(1); unitType.writeToParcel(out, flags) }
        image.writeToParcel(out, flags)
        building.writeToParcel(out, flags)
        // The count goes first so the reader knows how many variants follow.
        writeInt(houseVariants.size)
        houseVariants.forEach { it.writeToParcel(out, flags) }
    }
}
