/*
 * Copies the locale stored inside the saved country JSON into the user storage's own locale field
 * as the V2 storage step. The raw country string is parsed as a JSON object, then its locale
 * member is decoded with the locale serializer. A missing key or a serialization failure ends the
 * step with nothing written.
 */
package com.jalvomex.sdk.storage.migration.v2

import com.jalvomex.domain.model.locale.LocaleSerializer
import com.jalvomex.sdk.storage.StorageVersion
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.migration.UserStorageMigration
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

@Suppress("ClassNaming")
internal class CountryLocaleMigration(private val json: Json) : UserStorageMigration {

    override val prefsVersions = StorageVersion.V2

    override fun migrate(userStorage: UserStorage) {
        val countryJsonString = userStorage.platformStorage.getString("COUNTRY") ?: return
        val countryJson = try {
            json.parseToJsonElement(countryJsonString) as JsonObject
        } catch (ex: SerializationException) {
            null
        } ?: return

        val countryLocaleJsonRaw = countryJson["locale"] ?: return
        val countryLocale = try {
            json.decodeFromJsonElement(LocaleSerializer, countryLocaleJsonRaw)
        } catch (ex: SerializationException) {
            null
        } ?: return

        // Reached only when every earlier lookup succeeded; the stored country entry itself stays
        // unchanged.
        userStorage.locale = countryLocale
    }
}
