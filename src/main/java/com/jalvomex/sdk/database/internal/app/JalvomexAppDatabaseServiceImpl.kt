/*
 * Stores and reads user activity records and per-country notification state through the app
 * database's generated queries. Every method gets the database from the provider and runs its work
 * inside wrapDatabaseCall; inserts, the state update and all clears also run inside a transaction.
 * Activity payloads and notification state are encoded with the shared Json instance on write and
 * decoded on read. Reads drop rows whose decoding fails instead of failing the whole call. Insert
 * dates come from the injected clock unless the caller passes one.
 */
package com.jalvomex.sdk.database.internal.app

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.date.timestamp
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserActivityRecord
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import com.jalvomex.sdk.database.DatabaseClock
import com.jalvomex.sdk.database.JalvomexAppDatabaseService
import com.jalvomex.sdk.database.adapter.toDbPayload
import com.jalvomex.sdk.database.adapter.toDbUserNotificationState
import com.jalvomex.sdk.database.adapter.toUserActivityEntry
import com.jalvomex.sdk.database.adapter.toUserNotificationState
import com.jalvomex.sdk.database.app.JalvomexAppDatabase
import com.jalvomex.sdk.database.utils.DatabaseCallWrapper
import com.jalvomex.sdk.database.utils.DatabaseProvider
import java.util.Date
import kotlinx.serialization.json.Json

/**
 * The database instance is requested from the provider on every call and never held in a field.
 * The clock is read only by insertUserActivity, and the Json instance is used for payload and
 * notification-state conversion.
 */
internal class JalvomexAppDatabaseServiceImpl(
    private val databaseProvider: DatabaseProvider<JalvomexAppDatabase, JalvomexAppDatabaseProps>,
    private val databaseClock: DatabaseClock,
    private val json: Json,
) : JalvomexAppDatabaseService, DatabaseCallWrapper {

    /**
     * Stamps the row with the clock's current time. The id is passed as null, so no key is chosen
     * here.
     */
    override suspend fun insertUserActivity(
        activity: UserActivity,
        country: Country,
    ) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction {
                    userActivityQueries.insertUserActivity(
                        id = null,
                        country = country,
                        type = activity.activityType,
                        payload = activity.toDbPayload(json),
                        insertDate = databaseClock.getCurrentDateTime(),
                    )
                }
            }
        }
    }

    /**
     * Identical to insertUserActivity except the stored insertDate is the caller's date, not the
     * clock's.
     */
    override suspend fun insertUserActivityAtDate(
        activity: UserActivity,
        country: Country,
        date: Date,
    ) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction {
                    userActivityQueries.insertUserActivity(
                        id = null,
                        country = country,
                        type = activity.activityType,
                        payload = activity.toDbPayload(json),
                        insertDate = date,
                    )
                }
            }
        }
    }

    override suspend fun getUserActivity(
        type: UserActivityType,
        country: Country,
    ): List<UserActivityRecord> =
        wrapDatabaseCall {
            // mapNotNull over getOrNull silently skips rows that fail to decode, so five stored
            // rows with one unreadable payload yield four records.
            databaseProvider.getInstance().userActivityQueries.getUserActivity(
                type = type,
                country = country,
            ).executeAsList().mapNotNull { model ->
                model.toUserActivityEntry(json).getOrNull()
            }
        }

    override suspend fun getUserActivity(
        type: UserActivityType,
        country: Country,
        startDate: Date,
        endDate: Date,
    ): List<UserActivityRecord> =
        wrapDatabaseCall {
            // The argument names change at this boundary: startDate goes to fromDatetime and
            // endDate goes to toDatetime. Undecodable rows are skipped as in the unbounded
            // overload.
            databaseProvider.getInstance().userActivityQueries.getUserActivityInTimeInterval(
                country = country,
                type = type,
                fromDatetime = startDate,
                toDatetime = endDate,
            ).executeAsList().mapNotNull { model ->
                model.toUserActivityEntry(json).getOrNull()
            }
        }

    override suspend fun getAllUserActivityRecords(): Map<UserActivityType, List<UserActivityRecord>> =
        wrapDatabaseCall {
            // Loads every row and decodes it before grouping. The whole table is held in memory at
            // once.
            val activity = databaseProvider.getInstance().userActivityQueries.getAllUserActivities()
                .executeAsList().mapNotNull { model ->
                    model.toUserActivityEntry(json).getOrNull()
                }
            // Groups by the type of the decoded activity, not by a column, and sorts each group
            // newest first. For example, type X records at timestamps 100 and 300 become [300,
            // 100]. A type with no readable records has no key in the map.
            activity.groupBy { it.activity.activityType }.mapValues { (_, records) ->
                records.sortedByDescending { it.date.timestamp }
            }
        }

    override suspend fun getAllUserActivityRecords(
        limit: Int,
        offset: Int,
    ): List<UserActivityRecord> =
        wrapDatabaseCall {
            // Limit and offset are widened to Long for the query. Dropped rows are removed after
            // paging, so limit 20 with two undecodable rows returns 18 records even if more rows
            // exist.
            databaseProvider.getInstance().userActivityQueries.getUserActivities(
                limit = limit.toLong(),
                offset = offset.toLong(),
            ).executeAsList().mapNotNull { model ->
                model.toUserActivityEntry(json).getOrNull()
            }
        }

    override suspend fun getLastUserActivity(
        type: UserActivityType,
        country: Country,
    ): UserActivityRecord? =
        wrapDatabaseCall {
            // Asks the query for a single row. If the stored row fails to decode, the method
            // returns null and does not try an older row.
            val activity = databaseProvider.getInstance().userActivityQueries.getLastUserActivity(
                type = type,
                country = country,
            ).executeAsOneOrNull()

            activity?.toUserActivityEntry(json)?.getOrNull()
        }

    override suspend fun getUserActivitiesCount(
        type: UserActivityType,
        country: Country,
    ): Long =
        wrapDatabaseCall {
            // Counts come straight from the database, so they include rows that the read methods
            // would drop for failing to decode.
            databaseProvider.getInstance().userActivityQueries.countUserActivityByTypeAndCountry(
                type = type,
                country = country,
            ).executeAsOne()
        }

    override suspend fun getUserActivitiesCount(
        types: List<UserActivityType>,
        country: Country,
    ): Long =
        wrapDatabaseCall {
            // Same count as above, but matching any type in the list.
            databaseProvider.getInstance().userActivityQueries.countUserActivityByTypesAndCountry(
                types = types,
                country = country,
            ).executeAsOne()
        }

    override suspend fun getUserActivitiesCount(
        type: UserActivityType,
    ): Long =
        wrapDatabaseCall {
            // Counts this type across all countries.
            databaseProvider.getInstance().userActivityQueries.countUserActivityByType(
                type = type,
            ).executeAsOne()
        }

    override suspend fun getUserActivitiesCount(
        types: List<UserActivityType>,
    ): Long =
        wrapDatabaseCall {
            // Counts any of the listed types across all countries.
            databaseProvider.getInstance().userActivityQueries.countUserActivityByTypes(
                types = types,
            ).executeAsOne()
        }

    override suspend fun getUserActivityNotificationState(country: Country): UserActivityNotificationState =
        wrapDatabaseCall {
            // executeAsOneOrNull returns null when the country has no row and throws if the query
            // yields more than one.
            val state = databaseProvider.getInstance().userActivityNotificationStateQueries.getState(
                country
            ).executeAsOneOrNull()
            // Missing or unreadable state falls back to the initial one
            state?.let { it.toUserNotificationState(json).getOrNull() } ?: UserActivityNotificationState.Initial
        }

    override suspend fun updateUserActivityNotificationState(
        state: UserActivityNotificationState,
        country: Country
    ) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction {
                    // The country is folded into the database object by the converter, so the
                    // query receives a single argument.
                    userActivityNotificationStateQueries.updateState(
                        state.toDbUserNotificationState(country, json)
                    )
                }
            }
        }
    }

    /**
     * Deletes every activity row for all types and countries. It does not touch the
     * notification-state queries.
     */
    override suspend fun clearUserActivities() =
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction {
                    userActivityQueries.clearUserActivity()
                }
            }
        }

    /**
     * Removes rows of one type in every country. Each clear overload runs in its own transaction,
     * so calling several in a row is not atomic as a group.
     */
    override suspend fun clearUserActivities(type: UserActivityType) =
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction {
                    userActivityQueries.clearUserActivityByType(type = type)
                }
            }
        }

    /**
     * Removes rows matching any of the listed types in every country.
     */
    override suspend fun clearUserActivities(types: List<UserActivityType>) =
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction {
                    userActivityQueries.clearUserActivityByTypes(types = types)
                }
            }
        }

    /**
     * Removes all types for one country only.
     */
    override suspend fun clearUserActivities(country: Country) =
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction {
                    userActivityQueries.clearUserActivityByCountry(country = country)
                }
            }
        }

    /**
     * Removes only rows that match both the type and the country.
     */
    override suspend fun clearUserActivities(type: UserActivityType, country: Country) =
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction {
                    userActivityQueries.clearUserActivityByTypeAndCountry(
                        type = type,
                        country = country,
                    )
                }
            }
        }

    /**
     * Removes rows that match any listed type within the given country.
     */
    override suspend fun clearUserActivities(types: List<UserActivityType>, country: Country) =
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction {
                    userActivityQueries.clearUserActivityByTypesAndCountry(
                        types = types,
                        country = country,
                    )
                }
            }
        }
}
