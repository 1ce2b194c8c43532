/*
 * Checks and toggles whether an apartment is a favorite, using the apartment repository's
 * collection of favorite ids. A one-off check reads that collection's current value, and a
 * Flow-based check follows its later changes. Toggling removes or adds the id and then reports the
 * result through the caller's callbacks.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavoriteApartmentsUseCase @Inject constructor(
    internal val apartmentRepository: ApartmentRepository,
    private val userRepository: UserRepository,
) {

    fun isApartmentFavorite(apartmentId: ApartmentId) : Boolean {
        // Reads the snapshot at call time only, so later changes are not reflected.
        return apartmentId in apartmentRepository.getFavoriteApartmentsIds().value
    }

    fun getFavoriteApartmentState(apartmentId: ApartmentId) : Flow<Boolean> {
        // Every emission of the id collection maps to a membership test, so a change to any other
        // id re-emits, possibly the same Boolean.
        return apartmentRepository.getFavoriteApartmentsIds().map { apartmentId in it }
    }

    @Throws(AppError::class, UnauthorizedAddApartmentToFavoritesException::class, CancellationException::class)
    suspend fun toggleApartmentFavoriteState(
        apartmentId: ApartmentId,
        onApartmentAdded: (Boolean) -> Unit,
        onApartmentRemoved: () -> Unit
    ) {
        // The branch depends on the snapshot taken now, so a toggle flips whatever state the
        // repository currently holds.
        if(apartmentId in apartmentRepository.getFavoriteApartmentsIds().value) {
            apartmentRepository.removeApartmentFromFavorites(apartmentId)
            onApartmentRemoved()
        } else {
            apartmentRepository.addApartmentToFavorites(apartmentId)
            // The user check runs after addApartmentToFavorites returns, so with no user the
            // exception comes after that call.
            userRepository.user.value?.let {
                onApartmentAdded(userRepository.shouldOpenAppFeedback(UserFeedback.TriggerType.LIKE))
            } ?: throw UnauthorizedAddApartmentToFavoritesException(apartmentId)
        }
    }
}
