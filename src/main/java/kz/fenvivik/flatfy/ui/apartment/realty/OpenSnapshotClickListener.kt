/*
 * Click handler that asks the fragment's view model to open the map pull-up for the given
 * apartment data, passing the fragment's resources.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import android.view.View
import com.jalvomex.sdk.modules.apartment.usecase.RealtyApartmentDetailsData

internal class OpenSnapshotClickListener(
    private val fragment: ApartmentSecondaryFragment,
    private val apartmentData: RealtyApartmentDetailsData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.openMapPullUp(apartmentData, fragment.resources)
    }
}
