/*
 * Click listener for the open-snapshot button: it opens the same map pull-up as
 * SnapshotMapClickListener, passing the apartment data and the fragment's resources.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import android.view.View

import com.jalvomex.sdk.modules.apartment.usecase.LayoutApartmentDetailsData

internal class SnapshotOpenClickListener(
    private val fragment: ApartmentPrimaryFragment,
    private val apartmentData: LayoutApartmentDetailsData
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.openMapPullUp(apartmentData, fragment.resources)
    }

}
