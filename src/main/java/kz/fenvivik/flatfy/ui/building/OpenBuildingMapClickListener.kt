/*
 * Click listener that opens the building map through the view model with the details and the
 * layout groups subtitle, read at click time.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.View
import com.jalvomex.domain.model.building.BuildingDetails

internal class OpenBuildingMapClickListener(
    private val fragment: BuildingFragment,
    private val details: BuildingDetails
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.openBuildingMap(details, fragment.binding.tvBuildingDetailsLayoutGroupsSubtitle.text.toString())
    }
}
