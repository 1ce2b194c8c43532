/*
 * Converts user activity between its JSON payload column and the domain model. The caller passes
 * the Json instance in both directions, so encoding and decoding share one configuration.
 */
package com.jalvomex.sdk.database.adapter

import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserActivityRecord
import com.jalvomex.sdk.database.app.DbUserActivity
import com.jalvomex.sdk.database.columnadapter.UserActivityPayload
import kotlinx.serialization.json.Json

/**
 * Malformed or incompatible JSON ends up as a failed Result instead of being thrown.
 */
internal fun UserActivityPayload.toUserActivity(json: Json): Result<UserActivity> = runCatching {
    json.decodeFromString(UserActivity.serializer(), this.value)
}

internal fun UserActivity.toDbPayload(json: Json): UserActivityPayload =
    UserActivityPayload(value = json.encodeToString(UserActivity.serializer(), this))

/**
 * A failed decode passes through map unchanged. On success, the row's insertDate becomes the
 * record date.
 */
internal fun DbUserActivity.toUserActivityEntry(
    json: Json
): Result<UserActivityRecord> =
    payload.toUserActivity(json = json).map { activity ->
        UserActivityRecord(
            activity = activity,
            date = insertDate,
        )
    }
