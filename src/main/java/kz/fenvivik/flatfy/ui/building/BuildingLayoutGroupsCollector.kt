/*
 * Fills the layout-groups card when a non-empty list of unit-group summaries arrives. A
 * developer-offer label is shown for some offers, the list goes to the fragment's shared adapter,
 * and only after that is the card made visible.
 */
package kz.fenvivik.flatfy.ui.building

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingUnitsGroupSummary
import com.jalvomex.domain.model.developer.DeveloperOffer
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.toIcon
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.common.extensions.visible

class BuildingLayoutGroupsCollector(private val fragment: BuildingFragment, private val building: Building) : FlowCollector<List<BuildingUnitsGroupSummary>> {

    override suspend fun emit(value: List<BuildingUnitsGroupSummary>) {
        // An empty list returns early, so the card keeps whatever visibility it already had.
        if (value.isEmpty()) return
        fragment.binding.apply {
            val offer = building.developerOffer
            // The offer label is visible only for ALL_SOLD, FROZEN or NOT_STARTED, but its text
            // and icon below are set for every offer.
            tvBuildingDetailsLayoutGroupsDeveloperOffer.isVisible = offer in listOf(
                DeveloperOffer.ALL_SOLD,
                DeveloperOffer.FROZEN,
                DeveloperOffer.NOT_STARTED,
            )
            tvBuildingDetailsLayoutGroupsDeveloperOffer.setText(offer.toTitle())
            tvBuildingDetailsLayoutGroupsDeveloperOffer.setCompoundDrawablesRelativeWithIntrinsicBounds(offer.toIcon(), 0, 0, 0)
            fragment.adapterBuildingLayouts.submitList(value)
            // The adapter and layout manager are reassigned on every non-empty emission.
            rvBuildingDetailsLayoutGroups.adapter = fragment.adapterBuildingLayouts
            rvBuildingDetailsLayoutGroups.layoutManager = LinearLayoutManager(rvBuildingDetailsLayoutGroups.context)
            rvBuildingDetailsLayoutGroups.addItemDecoration(rvBuildingDetailsLayoutGroups.dividerWithStartGap(dp16))
        }
        fragment.binding.cardBuildingDetailsLayouts.visible()
    }
}
