/*
 * Decides whether to show the app feedback prompt. It returns false once feedback has been
 * answered. Otherwise it compares per-country counts of favorite actions and feedback
 * postponements from the app database.
 */
package com.jalvomex.sdk.usecase.internal

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.database.JalvomexAppDatabaseService
import com.jalvomex.sdk.storage.UserStorage
import kotlin.coroutines.cancellation.CancellationException

internal interface ShouldOpenAppFeedbackUseCase {

    val userStorage: UserStorage
    val appState: AppState
    val appDatabaseService: JalvomexAppDatabaseService

    @Throws(AppError::class, CancellationException::class)
    suspend fun shouldOpenAppFeedback(): Boolean {
        val isAppFeedbackAlreadyAnswered = userStorage.appFeedbackLikeTriggerIsAnswered
        if (isAppFeedbackAlreadyAnswered) return false

        // Without a selected country, no counts are read and the prompt stays hidden.
        val country = appState.country.value ?: return false

        val likeActionsCount = appDatabaseService.getUserActivitiesCount(
            listOf(
                UserActivityType.PROJECT_ADD_TO_FAVORITES,
                UserActivityType.OBJECT_ADD_TO_FAVORITES
            ),
            country
        )
        val feedbackPostponeCount = appDatabaseService.getUserActivitiesCount(
            UserActivityType.APP_FEEDBACK_POSTPONE,
            country
        ).toInt()

        // Each postponement raises the bar: 0 needs 3 favorites, 1 needs 10, 2 needs 15, and 3 or
        // more never show. For example, 12 favorites with one postponement returns true.
        return when (feedbackPostponeCount) {
            0 -> likeActionsCount >= 3
            1 -> likeActionsCount >= 10
            2 -> likeActionsCount >= 15
            else -> false
        }
    }
}
