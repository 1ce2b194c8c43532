/*
 * Reports and toggles whether a building is a favorite, reading and writing through the building
 * repository. Reads use the repository's id list, either as a one-off snapshot or a mapped stream.
 * Toggling picks remove or add from that snapshot, tracks an add as user activity, then checks
 * authorization.
 */
package com.jalvomex.sdk.modules.favorites.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.UnauthorizedAddBuildingToFavoritesException
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.useractivity.UserActivityService

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavoriteBuildingsUseCase @Inject constructor(
    private val userRepository: UserRepository,
    internal val buildingRepository: BuildingRepository,
    private val userActivityService: UserActivityService
) {

    val favoriteBuildings: Flow<List<Favorite<Building>>> = buildingRepository.favoriteBuildings
    val favoriteBuildingsIds: Flow<List<Int>> = buildingRepository.favoriteBuildingsIds

    /**
     * Reads the current value only, so it does not follow later changes the way
     * getFavoriteBuildingState does.
     */
    fun isBuildingFavorite(buildingId: Int): Boolean {
        return buildingRepository.favoriteBuildingsIds.value.contains(buildingId)
    }

    fun getFavoriteBuildingState(buildingId: Int): Flow<Boolean> {
        // Emits once per id-list emission; for ids [4, 9], building 9 gives true and building 5
        // gives false.
        return buildingRepository.favoriteBuildingsIds.map { favoriteBuildings ->
            buildingId in favoriteBuildings
        }
    }

    @Throws(AppError::class, UnauthorizedAddBuildingToFavoritesException::class, CancellationException::class)
    suspend fun toggleBuildingFavoriteState(
        buildingId: Int,
        onBuildingAdded: (List<UserTriggeredAction>) -> Unit,
        onBuildingRemoved: () -> Unit
    ) {
        // An id already in the snapshot is removed, and the tracking and authorization steps below
        // are skipped.
        if (buildingId in buildingRepository.favoriteBuildingsIds.value) {
            buildingRepository.removeBuildingFromFavorites(buildingId)
            onBuildingRemoved()
            return
        }

        buildingRepository.addBuildingToFavorites(buildingId)

        val userTriggeredActions = userActivityService.trackUserActivityWithTrigger(
            UserActivity.ProjectAddToFavorite(buildingId)
        )

        // The add and the tracking call have already run when this throws, and onBuildingAdded is
        // then not invoked.
        if (!userRepository.isAuthorized()) {
            throw UnauthorizedAddBuildingToFavoritesException(buildingId)
        }

        onBuildingAdded(userTriggeredActions)
    }
}
