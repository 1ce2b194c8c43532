/*
 * Exposes favorite apartment data from the apartment repository and toggles an apartment's
 * favorite state. Reads use the repository's id list either once or as a flow, and the toggle
 * chooses removal or addition from the current snapshot, then reports the outcome through one of
 * two caller callbacks.
 */
package com.jalvomex.sdk.modules.favorites.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.useractivity.UserActivityService

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * @group Favorites
 * @suppress
 **/
class FavoriteApartmentsUseCase @Inject constructor(
    internal val apartmentRepository: ApartmentRepository,
    private val userRepository: UserRepository,
    private val userActivityService: UserActivityService,
) {
    val favoriteApartments: Flow<List<Favorite<Apartment>>> = apartmentRepository.favoriteApartments

    val favoriteApartmentsIds: Flow<List<ApartmentId>> = apartmentRepository.favoriteApartmentsIds

    fun isApartmentFavorite(apartmentId: ApartmentId): Boolean {
        // Reads a single snapshot of the current ids, so the result does not change later, unlike
        // getFavoriteApartmentState.
        return apartmentId in apartmentRepository.favoriteApartmentsIds.value
    }

    fun getFavoriteApartmentState(apartmentId: ApartmentId): Flow<Boolean> {
        // Each emission of the id list maps to whether this id is in it, so subscribers see the
        // new state after a toggle.
        return apartmentRepository.favoriteApartmentsIds.map { favoriteIds ->
            apartmentId in favoriteIds
        }
    }

    @Throws(AppError::class, UnauthorizedAddApartmentToFavoritesException::class, CancellationException::class)
    suspend fun toggleApartmentFavoriteState(
        apartmentId: ApartmentId,
        onApartmentAdded: (List<UserTriggeredAction>) -> Unit,
        onApartmentRemoved: () -> Unit
    ) {
        if (apartmentId in apartmentRepository.favoriteApartmentsIds.value) {
            apartmentRepository.removeApartmentFromFavorites(apartmentId)

            onApartmentRemoved()
        } else {
            apartmentRepository.addApartmentToFavorites(apartmentId)

            val userTriggeredActions = userActivityService.trackUserActivityWithTrigger(
                UserActivity.ObjectAddToFavorite(apartmentId)
            )

            // The authorization check runs after the add and the tracking call, so for an
            // unauthorized user both have already happened when the exception is thrown, and
            // onApartmentAdded is not called.
            if (!userRepository.isAuthorized()) {
                throw UnauthorizedAddApartmentToFavoritesException(apartmentId)
            }

            onApartmentAdded(userTriggeredActions)
        }
    }
}
