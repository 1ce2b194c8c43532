/*
 * Click listener for the map snapshot image: it asks the view model to open the map pull-up with
 * the apartment data and the fragment's resources.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import android.view.View

import com.jalvomex.sdk.modules.apartment.usecase.LayoutApartmentDetailsData

internal class SnapshotMapClickListener(
    private val fragment: ApartmentPrimaryFragment,
    private val apartmentData: LayoutApartmentDetailsData
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.openMapPullUp(apartmentData, fragment.resources)
    }

}
