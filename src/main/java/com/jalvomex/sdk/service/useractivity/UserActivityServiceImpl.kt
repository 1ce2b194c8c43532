/*
 * Records user activities and runs a notification flow, both tied to the country currently held in
 * appState. Count and tracking calls quietly return 0 or skip when no country is selected, while
 * every notification-flow call throws UnknownError instead. Each notification call loads the
 * stored state for the country and builds a fresh UserActivityNotificationStateMachine with the
 * current time and a configuration chosen from debug settings. It then calls performAction, with
 * true when updating and false when only reading. trackUserActivityWithTrigger inserts the
 * activity, counts activities of that type and filters the resulting triggered actions through the
 * feedback and notification-suggestion checks.
 */
package com.jalvomex.sdk.service.useractivity

import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationAction
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.JalvomexAppDatabaseService
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.usecase.internal.ShouldOpenAppFeedbackUseCase
import com.jalvomex.sdk.usecase.internal.ShouldOpenNotificationSuggestionUseCase
import java.util.Date
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope

/**
 * appDatabaseService, appState and userStorage are overrides that the parent class and the two
 * use-case interfaces can reach; coroutineScope is used only to launch the non-suspending tracking
 * inserts.
 */
internal class UserActivityServiceImpl(
    override val appDatabaseService: JalvomexAppDatabaseService,
    override val appState: AppState,
    private val appConfig: AppConfig,
    private val appFeaturesService: AppFeaturesService,
    override val userStorage: UserStorage,
    private val coroutineScope: CoroutineScope,
) : UserActivityService(), ShouldOpenAppFeedbackUseCase, ShouldOpenNotificationSuggestionUseCase {

    /**
     * A missing country yields 0 rather than an error, so callers cannot tell "no country" from
     * "no activities".
     */
    override suspend fun getUserActivitiesCount(type: UserActivityType): Long {
        val country = appState.country.value ?: return 0
        return appDatabaseService.getUserActivitiesCount(type, country)
    }

    override suspend fun getCurrentNotificationFlowState(): UserActivityNotificationState {
        val country = appState.country.value
            ?: throw UnknownError("Cannot update notification flow state without selected country")
        return appDatabaseService.getUserActivityNotificationState(country)
    }

    /**
     * Passes true to performAction, which is the only difference from getCurrentFlowStateAction.
     */
    override suspend fun updateNotificationFlowState(): UserActivityNotificationAction {
        val country = appState.country.value
            ?: throw UnknownError("Cannot update notification flow state without selected country")
        val initialState = appDatabaseService.getUserActivityNotificationState(country)
        val stateMachine = UserActivityNotificationStateMachine(
            initialState,
            country,
            DateUtils.now,
            getNotificationStateMachineConfig(),
            appDatabaseService,
            appFeaturesService,
        )
        return stateMachine.performAction(true)
    }

    /**
     * Builds the same machine from the same stored state and clock, but passes false to
     * performAction.
     */
    override suspend fun getCurrentFlowStateAction(): UserActivityNotificationAction {
        val country = appState.country.value
            ?: throw UnknownError("Cannot update notification flow state without selected country")
        val initialState = appDatabaseService.getUserActivityNotificationState(country)
        val stateMachine = UserActivityNotificationStateMachine(
            initialState,
            country,
            DateUtils.now,
            getNotificationStateMachineConfig(),
            appDatabaseService,
            appFeaturesService,
        )
        return stateMachine.performAction(false)
    }

    override suspend fun resetNotificationFlow() {
        val country = appState.country.value
            ?: throw UnknownError("Cannot update notification flow state without selected country")
        // Overwrites only the current country's stored state with Initial; other countries keep
        // their state.
        appDatabaseService.updateUserActivityNotificationState(UserActivityNotificationState.Initial, country)
    }

    // Debug builds can opt into short intervals to exercise the notification flow quickly
    private fun getNotificationStateMachineConfig(): UserActivityNotificationStateMachine.Configuration =
        if (appConfig.isDebug && userStorage.debugUserActivityNotifications) {
            // Both the debug build flag and the stored user toggle must be set; with them the
            // machine gets intervals of 10 seconds, 10 seconds and 1 minute.
            UserActivityNotificationStateMachine.debugConfig(
                10.seconds,
                10.seconds,
                1.minutes
            )
        } else {
            UserActivityNotificationStateMachine.productionConfig()
        }

    /**
     * Returns at once; the insert runs later in coroutineScope, so the caller does not wait for
     * it.
     */
    override fun trackUserActivity(activity: UserActivity) {
        val country = appState.country.value ?: return
        coroutineScope.tryLaunchOrIgnore {
            appDatabaseService.insertUserActivity(activity = activity, country = country)
        }
    }

    /**
     * Same as the overload above, but stores the activity at the given date instead of letting the
     * database pick one.
     */
    override fun trackUserActivity(activity: UserActivity, date: Date) {
        val country = appState.country.value ?: return
        coroutineScope.tryLaunchOrIgnore {
            appDatabaseService.insertUserActivityAtDate(activity = activity, country = country, date = date)
        }
    }

    override suspend fun trackUserActivityWithTrigger(activity: UserActivity): List<UserTriggeredAction> {
        // runCatching swallows any insert failure, and with no country nothing is inserted, yet
        // the count and filtering below still run.
        appState.country.value?.let { country ->
            runCatching { appDatabaseService.insertUserActivity(activity = activity, country = country) }
        }
        // The insert above completes before counting, so this count includes the activity just tracked.
        val activityCount = appDatabaseService.getUserActivitiesCount(listOf(activity.activityType)).toInt()
        // toInt narrows the Long count, and the count query gets no country argument, unlike
        // getUserActivitiesCount above.
        return UserTriggeredAction.fromUserActivityType(userActivityType = activity.activityType, userActivityTrackedCount = activityCount)
            .filter {
                // The feedback screen is kept only when shouldOpenAppFeedback allows it. The
                // notification request screen is checked only for ProjectConstructionMonitorOpen,
                // so for other activities it passes unchecked. All other actions are always kept.
                when {
                    it == UserTriggeredAction.OpenAppFeedbackScreen -> shouldOpenAppFeedback()
                    it == UserTriggeredAction.OpenNotificationRequestScreen && activity is UserActivity.ProjectConstructionMonitorOpen -> {
                        shouldOpenNotificationSuggestion()
                    }
                    else -> true
                }
        }
    }
}
