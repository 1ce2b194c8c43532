/*
 * Exposes the view model's textWithOptionalBuildingId as a (String, Int) -> String function that
 * takes the text first, then the building id.
 */
package kz.fenvivik.flatfy.ui.building

class OptionalBuildingTextGetter(private val viewModel: BuildingViewModel) : (String, Int) -> String {

    override fun invoke(text: String, buildingId: Int): String {
        return viewModel.textWithOptionalBuildingId(text, buildingId)
    }

}
