/*
 * Pairs an apartment house with its floor number strings, serialized with the floors under the key
 * floor_numbers and parcelled through a hand-written writer and CREATOR.
 */
package com.jalvomex.domain.model.apartment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApartmentHouseVariant(
    val house: ApartmentHouse,
    @SerialName("floor_numbers")
    override val floorNumbers: List<String>
) : FloorNumbersFormattable, Parcelable {
    // Formatted once per instance using the interface's default formatting.
    override val formattedFloors by lazy { super.formattedFloors }

    override fun describeContents(): Int = 0
    /**
     * The house is written first and the floor list after it; createFromParcel reads them in that
     * same order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        house.writeToParcel(parcel, flags)
        parcel.writeStringList(floorNumbers)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApartmentHouseVariant> {
            override fun createFromParcel(parcel: Parcel): ApartmentHouseVariant = ApartmentHouseVariant(
                house = parcelableCreator<ApartmentHouse>().createFromParcel(parcel),
                floorNumbers = parcel.createStringArrayList()!!
            )

            override fun newArray(size: Int): Array<ApartmentHouseVariant?> = arrayOfNulls(size)
        }
    }
}
