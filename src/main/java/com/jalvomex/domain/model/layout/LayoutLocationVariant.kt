/*
 * Holds an optional floor layout and an optional house, read from JSON with the floor layout under
 * the key floor_plan and carried across Parcels by hand. writeToParcel and CREATOR share one
 * layout: per field, floor layout first, an int flag (0 absent, 1 present), then that field's own
 * parcel data.
 */
package com.jalvomex.domain.model.layout

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Deprecated("Replaced by ApartmentHouseVariant")
@Serializable
data class LayoutLocationVariant(
    @SerialName("floor_plan")
    val floorLayout: FloorLayout? = null,
    val house: LayoutHouse? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutLocationVariant> = object : Parcelable.Creator<LayoutLocationVariant> {
            override fun createFromParcel(parcel: Parcel): LayoutLocationVariant {
                // Argument order fixes read order, so the floor layout's flag and data are
                // consumed before the house flag is read.
                return LayoutLocationVariant(
                    floorLayout = if (parcel.readInt() == 0) null else parcelableCreator<FloorLayout>().createFromParcel(parcel),
                    house = if (parcel.readInt() == 0) null else parcelableCreator<LayoutHouse>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<LayoutLocationVariant?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (floorLayout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            floorLayout.writeToParcel(parcel, flags)
        }
        // This flag sits right after the floor layout's data, so a mismatch there would misalign
        // it.
        if (house == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            house.writeToParcel(parcel, flags)
        }
    }
}
