/*
 * Handles the actions produced by a favorite toggle on building details. It hands them to the view
 * model first, then sends the add-via-details analytics event.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.useractivity.UserTriggeredAction

internal class ToggleFavoriteActionHandler(
    private val model: BuildingViewModel,
) : (List<UserTriggeredAction>) -> Unit {
    override fun invoke(triggeredActions: List<UserTriggeredAction>) {
        model.handleTriggeredActions(triggeredActions)
        model.favoritesAnalytics.sendAddBuildingViaDetailsEvent(model._buildingId.toLong())
    }
}
