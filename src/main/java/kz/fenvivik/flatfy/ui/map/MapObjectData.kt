/*
 * Map markers as parcelable variants that share an image URL, a title and a subtitle, so any of
 * them can travel through an Android Bundle.
 */
package kz.fenvivik.flatfy.ui.map

import android.os.Parcelable
import com.jalvomex.domain.model.geo.Coordinates
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ua.obnodex.turfkmp.core.Degrees

/**
 * Being sealed, it lets a when over its variants be exhaustive with no else branch.
 */
sealed class MapObjectData(
    open val imgUrl: String?,
    open val title: String,
    open val subtitle: String
) : Parcelable {

    @Parcelize
    data class Building(
        override val imgUrl: String?,
        override val title: String,
        override val subtitle: String,
        val buildingId: Int
    ) : MapObjectData(imgUrl, title, subtitle)

    /**
     * Every id here may be null, but lat and lng are required because coordinates are derived from
     * them.
     */
    @Parcelize
    data class Apartment(
        override val imgUrl: String?,
        override val title: String,
        override val subtitle: String,
        val buildingId: Int?,
        val realtyId: Int?,
        val housesIds: List<Long>,
        val osmHouseId: Long?,
        val lat: Double,
        val lng: Double
    ) : MapObjectData(imgUrl, title, subtitle) {

        // Built from lat/lng on each access; not written to the parcel.
        @IgnoredOnParcel
        val coordinates: Coordinates
            get() = Coordinates(Degrees(lat), Degrees(lng))
    }
}
