/*
 * Round-trips mock apartments through an Android Parcel under Robolectric and checks that equality
 * survives, including fields set explicitly on a copy.
 */
package com.jalvomex.domain.model.apartment.list

import android.os.Parcel
import com.jalvomex.domain.mock.ApartmentMock
import com.jalvomex.domain.model.apartment.roomtour.RoomTourPreviewImage
import com.jalvomex.domain.model.apartment.roomtour.RoomTourVideo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApartmentParcelTest {

    /**
     * Writes, rewinds and reads, and always recycles the parcel, even when writing or reading
     * throws.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            // Without rewinding, reading would start after the written data.
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun `apartments come back from a parcel with their nested building, houses and images`() {
        val layout = ApartmentMock.layoutApartment
        // The copy gives the house id a value and the video a null first argument plus a nested
        // preview image, so nullable and nested writes are exercised.
        val realty = ApartmentMock.realtyApartment.copy(
            osmHouseId = 77L,
            roomTourPromoVideo = RoomTourVideo(null, true, RoomTourPreviewImage("https://v/1.jpg"), "https://v/1.mp4"),
        )

        assertEquals(layout, roundTrip({ layout.writeToParcel(it, 0) }, LayoutApartment.CREATOR::createFromParcel))
        val readRealty = roundTrip({ realty.writeToParcel(it, 0) }, RealtyApartment.CREATOR::createFromParcel)
        assertEquals(realty, readRealty)
        // Separate checks name the two overridden fields directly when they differ.
        assertEquals(77L, readRealty.osmHouseId)
        assertEquals(realty.roomTourPromoVideo, readRealty.roomTourPromoVideo)
    }
}
