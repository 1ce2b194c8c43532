package kz.fenvivik.flatfy.ui.apartment.unit

import android.view.View
import com.jalvomex.sdk.modules.apartment.usecase.UnitApartmentDetailsData

/**
 * Extracted `setOnClickListener` lambda for the "Open" button of the map snapshot.
 */
internal class OpenSnapshotClickListener constructor(
    private val fragment: ApartmentUnitFragment,
    private val apartmentData: UnitApartmentDetailsData
) : View.OnClickListener {
    /**
     * Same action as tapping the snapshot image itself.
     */
    override fun onClick(view: View) {
        fragment.viewModel.openMapPullUp(apartmentData, fragment.resources)
    }
}
