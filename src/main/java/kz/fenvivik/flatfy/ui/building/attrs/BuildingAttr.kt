/*
 * Holds a flat, parcelable copy of a building attribute, with the attribute's value already turned
 * into a string. convertAttr builds one from the domain model. writeToParcel and CREATOR must keep
 * the same field order, since a parcel has no field names.
 */
package kz.fenvivik.flatfy.ui.building.attrs

import android.os.Parcel
import android.os.Parcelable
import com.jalvomex.domain.model.building.BuildingAttribute
import com.jalvomex.domain.model.stringValue

data class BuildingAttr(
    val id: Int,
    val position: Int,
    val value: String,
    val name: String,
    val type: BuildingAttribute.Type,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(position)
        out.writeString(value)
        out.writeString(name)
        // The enum is stored by its name, so a name that matches no constant of
        // BuildingAttribute.Type makes valueOf throw IllegalArgumentException on reading.
        out.writeString(type.name)
    }

    companion object {
        fun convertAttr(buildingAttribute: BuildingAttribute): BuildingAttr {
            return BuildingAttr(
                id = buildingAttribute.id,
                position = buildingAttribute.position,
                value = buildingAttribute.value.stringValue,
                name = buildingAttribute.name,
                type = buildingAttribute.type,
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BuildingAttr> {
            // Fields are read in exactly the order writeToParcel writes them (id, position, value,
            // name, type), and the !! throws if a string comes back null.
            override fun createFromParcel(parcel: Parcel) = BuildingAttr(
                id = parcel.readInt(),
                position = parcel.readInt(),
                value = parcel.readString()!!,
                name = parcel.readString()!!,
                type = BuildingAttribute.Type.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<BuildingAttr>(size)
        }
    }
}
