/*
 * Click listener that, on each click, asks the view model to open the building map with the
 * details and the subtitle text current at that moment.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.View
import com.jalvomex.domain.model.building.BuildingDetails

internal class OpenBuildingMapClickListenerSecond(
    private val fragment: BuildingFragment,
    private val details: BuildingDetails
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.openBuildingMap(details, fragment.binding.tvBuildingDetailsLayoutGroupsSubtitle.text.toString())
    }
}
