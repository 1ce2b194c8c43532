/*
 * On removal of a similar building, sends only the building-remove analytics event with the
 * current building id.
 */
package kz.fenvivik.flatfy.ui.building

internal class ToggleFavoriteForSimilarRemoveHandler(
    private val model: BuildingViewModel,
) : () -> Unit {
    override fun invoke() {
        model.favoritesAnalytics.sendBuildingRemoveEvent(model._buildingId.toLong())
    }
}
