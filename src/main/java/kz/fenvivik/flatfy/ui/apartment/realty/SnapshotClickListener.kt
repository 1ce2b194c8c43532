/*
 * Click handler for the map snapshot image that opens the map pull-up for the apartment through
 * the fragment's view model.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import android.view.View
import com.jalvomex.sdk.modules.apartment.usecase.RealtyApartmentDetailsData

internal class SnapshotClickListener(
    private val fragment: ApartmentSecondaryFragment,
    private val apartmentData: RealtyApartmentDetailsData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.openMapPullUp(apartmentData, fragment.resources)
    }
}
