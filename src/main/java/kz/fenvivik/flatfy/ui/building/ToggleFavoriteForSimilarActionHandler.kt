/*
 * Handles the actions produced by a favorite toggle on a similar building. It hands them to the
 * view model first, then sends the add-via-similar analytics event.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.useractivity.UserTriggeredAction

internal class ToggleFavoriteForSimilarActionHandler(
    private val model: BuildingViewModel,
) : (List<UserTriggeredAction>) -> Unit {
    override fun invoke(triggeredActions: List<UserTriggeredAction>) {
        model.handleTriggeredActions(triggeredActions)
        model.favoritesAnalytics.sendAddBuildingViaSimilarEvent(model._buildingId.toLong())
    }
}
