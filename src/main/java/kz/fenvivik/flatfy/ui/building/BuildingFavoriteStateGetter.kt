/*
 * Wraps the view model's favorite-state lookup as an (Int) -> Flow<Boolean> function value, keyed
 * by building id.
 */
package kz.fenvivik.flatfy.ui.building

import kotlinx.coroutines.flow.Flow

class BuildingFavoriteStateGetter(private val viewModel: BuildingViewModel) : (Int) -> Flow<Boolean> {

    override fun invoke(buildingId: Int): Flow<Boolean> {
        return viewModel.getBuildingFavoriteState(buildingId)
    }

}
