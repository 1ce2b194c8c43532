/*
 * Handles taps on the map snapshot image by asking the fragment's view model to open the map
 * pull-up.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import android.view.View
import com.jalvomex.sdk.modules.apartment.usecase.UnitApartmentDetailsData

/**
 * Extracted `setOnClickListener` lambda for the map snapshot view.
 */
internal class SnapshotClickListener constructor(
    private val fragment: ApartmentUnitFragment,
    private val apartmentData: UnitApartmentDetailsData
) : View.OnClickListener {
    override fun onClick(view: View) {
        // This is the same call the Open button listener makes, so both targets open the same
        // pull-up.
        fragment.viewModel.openMapPullUp(apartmentData, fragment.resources)
    }
}
