/*
 * Decides, for one country's stored notification state, which notification to send now and when to
 * check again. performAction picks a branch by state, and most branches go through check. check
 * queries the database for the given activity types inside the window ending at currentDate. When
 * none is found and the builder returns a notification, it adds SendNotification, and it adds a
 * ScheduleTimer for the next check. Every date in one call derives from the fixed currentDate, and
 * the next state is saved only when the caller asks.
 */
package com.jalvomex.sdk.service.useractivity

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotification
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationAction
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState.*
import com.jalvomex.sdk.database.JalvomexAppDatabaseService
import com.jalvomex.sdk.service.AppFeaturesService
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/**
 * The notification flow of one country. Each check looks back over its interval for the
 * activities showing that the user already uses a part of the app; without them it sends a
 * notification leading there. Either way the flow moves to the next check and sets a timer for it,
 * until SharingPending ends it.
 */
internal class UserActivityNotificationStateMachine(
    private val state: UserActivityNotificationState,
    private val country: Country,
    private val currentDate: Date,
    private val configuration: Configuration,
    private val appDatabaseService: JalvomexAppDatabaseService,
    private val appFeaturesService: AppFeaturesService,
) {

    /**
     * Each window is also the delay of the timer set before the check that uses it. So the span a
     * check looks back over matches the time since that check was scheduled.
     */
    data class Configuration(
        val initialCheckInterval: Duration,
        val shortCheckInterval: Duration,
        val longCheckInterval: Duration,
    )

    /**
     * Returns what to do now; with shouldUpdateState the next state is stored for the country.
     */
    suspend fun performAction(shouldUpdateState: Boolean): UserActivityNotificationAction {
        val (nextState, action) = with(configuration) {
            // Read on every call, so feature availability is judged when
            // ProjectsListingLongEngagementCheck runs, not when the flow started.
            val isObjectsListingAvailable =
                appFeaturesService.isListingLayoutsAvailable() || appFeaturesService.isListingRealtiesAvailable()
            when (state) {
                // Initial sends nothing and only schedules the first check; with productionConfig
                // that check is due one day after currentDate.
                Initial -> InitialEngagementCheck to UserActivityNotificationAction.Composite.of(timer(initialCheckInterval))
                InitialEngagementCheck -> check(initialCheckInterval, listOf(UserActivityType.APP_OPEN),
                    ProjectsListingShortEngagementCheck, shortCheckInterval) { UserActivityNotification.OpenMap }
                ProjectsListingShortEngagementCheck -> check(shortCheckInterval, PROJECT_TYPES,
                    ProjectsListingLongEngagementCheck, longCheckInterval) { UserActivityNotification.OpenBuildingListing }
                ProjectsListingLongEngagementCheck -> check(longCheckInterval, PROJECT_TYPES,
                    if (isObjectsListingAvailable) ObjectsListingShortEngagementCheck else FilterShortEngagementCheck,
                    shortCheckInterval) { UserActivityNotification.OpenBuildingListing }
                ObjectsListingShortEngagementCheck -> check(shortCheckInterval, OBJECT_TYPES,
                    ObjectsListingLongEngagementCheck, longCheckInterval) { UserActivityNotification.OpenApartmentListing }
                ObjectsListingLongEngagementCheck -> check(longCheckInterval, OBJECT_TYPES,
                    FilterShortEngagementCheck, shortCheckInterval) { UserActivityNotification.OpenApartmentListing }
                FilterShortEngagementCheck -> check(shortCheckInterval, listOf(UserActivityType.FILTER_OPEN),
                    FilterLongEngagementCheck, longCheckInterval) { UserActivityNotification.OpenFilters }
                FilterLongEngagementCheck -> check(longCheckInterval, listOf(UserActivityType.FILTER_OPEN),
                    FilterResultLongEngagementCheck, longCheckInterval) { UserActivityNotification.OpenFilters }
                // Engagement here is opening a listing. Without it, the notification reuses the
                // filter of the last applied filter; with no such filter, only the timer is added.
                FilterResultLongEngagementCheck -> check(longCheckInterval, listOf(UserActivityType.LISTING_OPEN),
                    SharingShortEngagementCheck, shortCheckInterval) {
                    lastActivity<UserActivity.FilterApply>(UserActivityType.FILTER_APPLY)
                        ?.let { UserActivityNotification.OpenBuildingListingWithFilter(it.filter) }
                }
                // The last opened project supplies the building to share; when none is recorded,
                // only the timer is added.
                SharingShortEngagementCheck -> check(shortCheckInterval, SHARING_TYPES,
                    SharingLongEngagementCheck, longCheckInterval) {
                    lastActivity<UserActivity.ProjectOpen>(UserActivityType.PROJECT_OPEN)
                        ?.let { UserActivityNotification.ShareBuilding(it.buildingId) }
                }
                // Last check: a null next interval schedules no timer, so after SharingPending
                // nothing triggers the flow again.
                SharingLongEngagementCheck -> check(longCheckInterval, SHARING_TYPES, SharingPending, null) {
                    lastActivity<UserActivity.ProjectOpen>(UserActivityType.PROJECT_OPEN)
                        ?.let { UserActivityNotification.OpenMapForBuilding(it.buildingId) }
                }
                // SharingPending is terminal: it stays in place and returns an empty composite.
                SharingPending -> SharingPending to UserActivityNotificationAction.Composite.of()
            }
        }
        /**
         * With shouldUpdateState false, the stored state is left as it was, so a later call
         * evaluates the same state again.
         */
        if (shouldUpdateState) {
            appDatabaseService.updateUserActivityNotificationState(nextState, country)
        }
        return action
    }

    private suspend fun check(
        interval: Duration,
        engagementTypes: List<UserActivityType>,
        nextState: UserActivityNotificationState,
        nextCheckInterval: Duration?,
        notification: suspend () -> UserActivityNotification?,
    ): Pair<UserActivityNotificationState, UserActivityNotificationAction> {
        // For example, currentDate at day 10 with a 3-day interval looks back to day 7, and the
        // window ends at currentDate itself.
        val startDate = Date(currentDate.time - interval.inWholeMilliseconds)
        // any stops at the first type with recorded activity, so the remaining types are not
        // queried.
        val isEngaged = engagementTypes.any { type ->
            !appDatabaseService.getUserActivity(type, country, startDate, currentDate).isNullOrEmpty()
        }
        val actions = buildList {
            if (!isEngaged) {
                // The builder runs only for a user who is not engaged, so its database lookup is
                // skipped otherwise.
                notification()?.let { add(UserActivityNotificationAction.SendNotification(it, currentDate)) }
            }
            nextCheckInterval?.let { add(timer(it)) }
        }
        return nextState to UserActivityNotificationAction.Composite(actions)
    }

    /**
     * Due date of the next check: currentDate plus the interval in milliseconds.
     */
    private fun timer(interval: Duration) =
        UserActivityNotificationAction.ScheduleTimer(Date(currentDate.time + interval.inWholeMilliseconds))

    /**
     * Fetches the newest activity of the type for this country and narrows it to T. The result is
     * null when none is stored or when the narrowing gives none.
     */
    private suspend inline fun <reified T : UserActivity> lastActivity(type: UserActivityType): T? =
        appDatabaseService.getLastUserActivity(type, country)?.specificActivity<T>()

    companion object {
        private val PROJECT_TYPES = listOf(UserActivityType.LISTING_OPEN, UserActivityType.PROJECT_OPEN)
        private val OBJECT_TYPES = listOf(UserActivityType.OBJECT_OPEN, UserActivityType.OBJECT_WITH_ROOM_TOUR_OPEN)
        private val SHARING_TYPES = listOf(UserActivityType.PROJECT_ADD_TO_FAVORITES, UserActivityType.OBJECT_ADD_TO_FAVORITES)

        // Production windows: one day to the first check, three days for short checks and seven
        // days for long ones.
        fun productionConfig() = Configuration(1.days, 3.days, 7.days)

        fun debugConfig(initialCheckInterval: Duration, shortCheckInterval: Duration, longCheckInterval: Duration) =
            Configuration(initialCheckInterval, shortCheckInterval, longCheckInterval)
    }
}
