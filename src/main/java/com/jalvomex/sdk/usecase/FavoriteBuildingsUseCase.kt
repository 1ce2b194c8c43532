/*
 * Checks and toggles whether a building is a favorite, keyed by an Int id in the building
 * repository's favorite-id collection. The check is available as an immediate Boolean or as an
 * observable Flow. Toggling removes or adds the id and then reports the result through callbacks.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.UnauthorizedAddBuildingToFavoritesException
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavoriteBuildingsUseCase @Inject constructor(
    private val userRepository: UserRepository,
    internal val buildingRepository: BuildingRepository,
) {

    fun isBuildingFavorite(buildingId: Int): Boolean {
        // Checks the current value, not future updates.
        return buildingId in buildingRepository.getFavoriteBuildingsIds().value
    }

    fun getFavoriteBuildingState(buildingId: Int): Flow<Boolean> {
        // A new Boolean is emitted for each change of the favorite-id collection.
        return buildingRepository.getFavoriteBuildingsIds().map { buildingId in it }
    }

    @Throws(AppError::class, UnauthorizedAddBuildingToFavoritesException::class, CancellationException::class)
    suspend fun toggleBuildingFavoriteState(
        buildingId: Int,
        onBuildingAdded: (Boolean) -> Unit,
        onBuildingRemoved: () -> Unit
    ) {
        // If removal or addition throws, the exception propagates and neither callback runs.
        if(buildingId in buildingRepository.getFavoriteBuildingsIds().value) {
            buildingRepository.removeBuildingFromFavorites(buildingId)
            onBuildingRemoved()
        } else {
            buildingRepository.addBuildingToFavorites(buildingId)
            userRepository.user.value?.let {
                // The Boolean passed to onBuildingAdded is shouldOpenAppFeedback's answer for the
                // LIKE trigger. When no user is present, the exception is thrown instead.
                onBuildingAdded(userRepository.shouldOpenAppFeedback(UserFeedback.TriggerType.LIKE))
            } ?: throw UnauthorizedAddBuildingToFavoritesException(buildingId)
        }
    }
}
