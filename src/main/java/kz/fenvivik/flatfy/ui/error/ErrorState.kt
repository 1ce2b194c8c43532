/*
 * Passes a retry callback to the error screen inside a Bundle. The parcel stores only a
 * placeholder int, so a state rebuilt from a parcel always gets the default action.
 */
package kz.fenvivik.flatfy.ui.error

import android.os.Parcel
import android.os.Parcelable

class ErrorState(
    // Not parcelled: restored instances always get the no-op action
    val action: () -> Unit = {}
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorState> {
            override fun createFromParcel(parcel: Parcel): ErrorState {
                // Reads back the int that writeToParcel wrote, so the parcel's read position stays
                // in step.
                parcel.readInt()
                return ErrorState()
            }

            override fun newArray(size: Int): Array<ErrorState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
