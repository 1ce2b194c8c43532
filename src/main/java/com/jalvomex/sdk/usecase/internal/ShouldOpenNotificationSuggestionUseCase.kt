/*
 * Returns true only while the stored appeared flag is still false, setting the flag on that call
 * so later calls return false.
 */
package com.jalvomex.sdk.usecase.internal

import com.jalvomex.domain.error.AppError
import com.jalvomex.sdk.storage.UserStorage
import kotlin.coroutines.cancellation.CancellationException

internal interface ShouldOpenNotificationSuggestionUseCase {

    val userStorage: UserStorage

    @Throws(AppError::class, CancellationException::class)
    suspend fun shouldOpenNotificationSuggestion(): Boolean {
        val shouldOpenNotification =
            !userStorage.notificationSuggestionAfterBuildingMonitorAppeared
        if (!shouldOpenNotification) return false
        userStorage.notificationSuggestionAfterBuildingMonitorAppeared = true
        // Reads back the flag just written, so the result is whatever storage now holds.
        return userStorage.notificationSuggestionAfterBuildingMonitorAppeared
    }
}
