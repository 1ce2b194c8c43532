/*
 * Adds a zero padding entry to the stored last-camera JSON object when it has none, as the V8
 * step. The string is parsed into a mutable map and checked for the padding key. The encoded zero
 * padding is then added, and the map is written back under the same key. A missing string or a
 * serialization failure leaves storage untouched.
 */
package com.jalvomex.sdk.storage.migration.v8

import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.sdk.storage.StorageVersion
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.migration.UserStorageMigration
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

internal class MapCameraPaddingMigration(
    private val json: Json
) : UserStorageMigration {

    override val prefsVersions = StorageVersion.V8

    override fun migrate(userStorage: UserStorage) {
        val lastCameraJsonString = userStorage.platformStorage.getString("LAST_CAMERA")
            ?: return
        val lastCameraJson = try {
            (json.parseToJsonElement(lastCameraJsonString) as JsonObject)
                .toMutableMap()
        } catch (ex: SerializationException) {
            null
        } ?: return

        // Any existing padding is kept, even a JSON null, so running the step again writes
        // nothing.
        val isMigrationNeeded = !lastCameraJson.containsKey("padding")
        if (!isMigrationNeeded) return

        lastCameraJson["padding"] = json.encodeToJsonElement(MapPadding.zero)
        val updatedLastCameraJsonString = json.encodeToString(JsonObject(lastCameraJson))
        userStorage.platformStorage.set("LAST_CAMERA", updatedLastCameraJsonString)
    }
}
