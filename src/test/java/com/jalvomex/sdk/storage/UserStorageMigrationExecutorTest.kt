/*
 * Checks UserStorageMigrationExecutor against preferences held by Robolectric's platform storage.
 * Each test writes raw keys as older versions left them, runs migrate on a UserStorage over that
 * same platform storage, then reads the outcome through UserStorage and checks which old keys are
 * gone. prefsVersion holds a StorageVersion ordinal: it decides which migrations run, and after
 * migrate it equals the current version's ordinal.
 */
package com.jalvomex.sdk.storage

import android.app.Application
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.storage.adapter.MapCameraAdapter
import com.jalvomex.sdk.storage.migration.UserStorageMigrationExecutor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ua.obnodex.turfkmp.core.Degrees
import ua.obnodex.turfkmp.geojson.geometry.LngLat

/**
 * User data stored by older app versions in the platform preferences is moved forward to the
 * current storage layout at launch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserStorageMigrationExecutorTest {

    private val json = Json { ignoreUnknownKeys = true }
    private val platformStorage = PlatformStorageImpl(RuntimeEnvironment.getApplication())
    /**
     * UserStorage and the executor share one platform storage and one Json, so values written raw
     * above them are what migrate reads.
     */
    private val userStorage = UserStorage(platformStorage, json)
    private val executor = UserStorageMigrationExecutor(json, ProductEnv.Jalvomex)

    /**
     * A fixed camera whose encoded form, minus its padding key, plays the part of an old stored
     * camera.
     */
    private val camera = MapCamera(center = LngLat(lat = Degrees(43.2), lng = Degrees(76.9)), pitch = 30.0, zoom = 12.0)

    /** The camera as stored before it had a padding. */
    private val cameraWithoutPadding = JsonObject(
        json.parseToJsonElement(MapCameraAdapter(json).encode(camera)).jsonObject - "padding",
    ).toString()

    @Test
    fun `storage without a version is moved through every migration to the current layout`() {
        // No prefsVersion is written, so migrate treats the storage as unversioned and runs every
        // migration.
        platformStorage.set("COUNTRY", """{"domain":"kz","locale":"kk-KZ"}""")
        platformStorage.set("USER", """{"id":1,"name":"Old user"}""")
        platformStorage.set("CITY_ID", 42)
        platformStorage.set("LAST_CAMERA", cameraWithoutPadding)

        executor.migrate(userStorage)

        assertEquals(Country.KZ, userStorage.country)
        assertEquals(Locale("kk-KZ"), userStorage.locale)
        // No currency was stored, so it comes from the migrated KZ country.
        assertEquals(Currency.KZT, userStorage.currency)
        assertFalse(platformStorage.exists("USER"))
        // The old CITY_ID number becomes a GeoFilter with that id, and the old key is removed.
        assertEquals(GeoFilter(42), userStorage.geoFilter)
        assertFalse(platformStorage.exists("CITY_ID"))
        val lastCamera = userStorage.lastCamera!!
        // A camera stored without padding comes back with zero padding.
        assertEquals(MapPadding.zero, lastCamera.padding)
        assertEquals(camera.zoom, lastCamera.zoom, 0.0)
        assertEquals(StorageVersion.current.ordinal, userStorage.prefsVersion)
    }

    @Test
    fun `only the migrations newer than the stored version run`() {
        // Stored as the V5 ordinal, so only the migrations after V5 run.
        userStorage.prefsVersion = StorageVersion.V5.ordinal
        userStorage.country = Country.KZ
        userStorage.currency = Currency.USD
        // CITY_ID is still migrated here, so that step is one of those after V5.
        platformStorage.set("CITY_ID", 42)

        executor.migrate(userStorage)

        // The currency chosen by the user is not reset by the version 3 migration.
        assertEquals(Currency.USD, userStorage.currency)
        assertEquals(GeoFilter(42), userStorage.geoFilter)
        assertEquals(StorageVersion.current.ordinal, userStorage.prefsVersion)
    }
}
