/*
 * Declares suspend operations over user activity records in the app database, filtered by activity
 * type, country and, for some reads, a date range. It also reads and writes a per-country
 * notification state.
 */
package com.jalvomex.sdk.database

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserActivityRecord
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState

import java.util.Date

/**
 * Overloads without a country act on every country.
 */
interface JalvomexAppDatabaseService {
    suspend fun clearUserActivities(country: Country)
    suspend fun clearUserActivities(type: UserActivityType, country: Country)
    suspend fun clearUserActivities(type: UserActivityType)
    suspend fun clearUserActivities(types: List<UserActivityType>, country: Country)
    suspend fun clearUserActivities(types: List<UserActivityType>)
    /**
     * Takes neither a type nor a country.
     */
    suspend fun clearUserActivities()

    /**
     * insertUserActivity takes no date, unlike this overload, which is given one explicitly.
     */
    suspend fun insertUserActivityAtDate(activity: UserActivity, country: Country, date: Date)
    suspend fun insertUserActivity(activity: UserActivity, country: Country)

    /**
     * Two read shapes: every record grouped in a map keyed by type, or one flat page chosen by
     * limit and offset.
     */
    suspend fun getAllUserActivityRecords(): Map<UserActivityType, List<UserActivityRecord>>
    suspend fun getAllUserActivityRecords(limit: Int, offset: Int): List<UserActivityRecord>

    suspend fun getUserActivitiesCount(
        type: UserActivityType,
        country: Country,
    ): Long
    suspend fun getUserActivitiesCount(type: UserActivityType): Long
    suspend fun getUserActivitiesCount(
        types: List<UserActivityType>,
        country: Country,
    ): Long
    suspend fun getUserActivitiesCount(types: List<UserActivityType>): Long

    /**
     * The result is nullable, so null is a separate outcome from an empty list.
     */
    suspend fun getUserActivity(type: UserActivityType, country: Country): List<UserActivityRecord>?
    suspend fun getUserActivity(
        type: UserActivityType,
        country: Country,
        startDate: Date,
        endDate: Date,
    ): List<UserActivityRecord>?
    suspend fun getLastUserActivity(type: UserActivityType, country: Country): UserActivityRecord?

    suspend fun getUserActivityNotificationState(country: Country): UserActivityNotificationState
    /**
     * Notification state is read and replaced per country only; unlike the activity methods, it
     * has no overload that spans countries.
     */
    suspend fun updateUserActivityNotificationState(state: UserActivityNotificationState, country: Country)
}
