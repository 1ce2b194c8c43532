/*
 * Declares the public contract for recording user activities and driving a notification flow, and
 * leaves all behaviour to subclasses. The plain tracking calls return nothing. The suspend calls
 * return triggered actions, counts or notification state. They list CancellationException and
 * AppError in @Throws, so that callers outside Kotlin see those exceptions as declared errors
 * instead of unexpected crashes.
 */
package com.jalvomex.sdk.service.useractivity

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationAction
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException

abstract class UserActivityService {

    abstract fun trackUserActivity(activity: UserActivity)

    /**
     * This overload takes an explicit date for the activity instead of leaving the timestamp to
     * the implementation.
     */
    abstract fun trackUserActivity(activity: UserActivity, date: Date)

    /**
     * Unlike trackUserActivity, this suspends and hands back the actions that tracking the
     * activity produced.
     */
    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun trackUserActivityWithTrigger(activity: UserActivity): List<UserTriggeredAction>

    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun getUserActivitiesCount(type: UserActivityType): Long

    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun getCurrentNotificationFlowState(): UserActivityNotificationState

    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun updateNotificationFlowState(): UserActivityNotificationAction

    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun getCurrentFlowStateAction(): UserActivityNotificationAction

    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun resetNotificationFlow()

}
