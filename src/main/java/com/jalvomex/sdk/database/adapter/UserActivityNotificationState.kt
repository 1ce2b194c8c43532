/*
 * Keeps a per-country notification state by encoding it as JSON into the stateId column and
 * decoding it back the same way.
 */
package com.jalvomex.sdk.database.adapter

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import com.jalvomex.sdk.database.app.DbUserActivityNotificationState
import kotlinx.serialization.json.Json

/**
 * runCatching turns malformed or incompatible JSON into a failed Result.
 */
internal fun DbUserActivityNotificationState.toUserNotificationState(
    json: Json
): Result<UserActivityNotificationState> = runCatching {
    json.decodeFromString(UserActivityNotificationState.serializer(), stateId)
}

/**
 * The country is not part of the state itself, so the caller supplies it for the row.
 */
internal fun UserActivityNotificationState.toDbUserNotificationState(
    country: Country,
    json: Json
): DbUserActivityNotificationState = DbUserActivityNotificationState(
    country = country,
    stateId = json.encodeToString(UserActivityNotificationState.serializer(), this)
)
