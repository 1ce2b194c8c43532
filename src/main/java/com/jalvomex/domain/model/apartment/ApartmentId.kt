/*
 * Identifies an apartment by its numeric id and type, and is parcelled as the int followed by the
 * type's enum name.
 */
package com.jalvomex.domain.model.apartment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ApartmentId(
    val id: Int,
    val type: ApartmentType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The type is stored by name rather than ordinal, so reordering the constants does not
        // change what is read back.
        parcel.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApartmentId> {
            override fun createFromParcel(parcel: Parcel): ApartmentId {
                // Reads in write order; valueOf throws IllegalArgumentException if the stored name
                // matches no ApartmentType constant.
                return ApartmentId(parcel.readInt(), ApartmentType.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<ApartmentId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
