/*
 * A single suspend helper that looks up the building's geo object through GeoRepository and writes
 * the combined text into a TextView.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building

import android.widget.TextView
import com.jalvomex.sdk.repository.GeoRepository
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone

/**
 * Shows the building's geo object name and its address joined with " • "; either part may be
 * missing (the geo object name when it can't be loaded), and the view is hidden when both are.
 */
internal suspend fun resolveBuildingAddress(
    geoObjectId: Int?,
    textView: TextView,
    fullAddress: String?,
    geoRepository: GeoRepository,
) {
    // Any exception from the lookup is treated as no name. For example, "Center" and "Street 5"
    // give "Center • Street 5", while a failed lookup gives "Street 5" alone. The view is written
    // after this suspending call without a dispatcher switch, so the caller must be on the main
    // thread.
    val geoObjectName = geoObjectId?.let { id ->
        runCatching { geoRepository.getGeoObject(id) }.getOrNull()?.name
    }
    textView.setTextIfNotBlankOrGone(
        listOfNotNull(geoObjectName, fullAddress).joinToString(separator = " • ")
    )
}
