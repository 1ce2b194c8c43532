// Stand-in for Firebase Remote Config (firebase-config), which no registry serves, and its server.
// The published values are the JSON object of key to value in
// stubs/firebase-config/data/remote-config.json, or in the file the system property
// firebase.remoteconfig.file names. The defaults are kept, the settings taken; fetchAndActivate
// reads the published values and activates them at once, and every getter answers the activated
// value, else the default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.util.WeakHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class FirebaseRemoteConfig private constructor() {

    private val defaults = mutableMapOf<String, String>()
    /**
     * Activated values live only in memory, so every new process answers with the defaults until
     * fetchAndActivate runs, whereas Firebase keeps activated values on disk across launches.
     */
    private val activated = mutableMapOf<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    /** Each value is kept as its string form. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this.defaults) {
            this.defaults.clear()
            defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        // The settings are stored but nothing reads them: fetchAndActivate reads the file on every
        // call, whereas Firebase serves its cached values until minimumFetchIntervalInSeconds has
        // passed.
        this.settings = settings
        return Tasks.forResult(null)
    }

    /**
     * Completes with true when the published values differ from the activated ones; fails as a
     * fetch from an unreachable server does when the file can't be read.
     */
    fun fetchAndActivate(): Task<Boolean> = try {
        val file = File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE))
        val published = Json.parseToJsonElement(file.readText()).jsonObject.mapValues { it.value.jsonPrimitive.content }
        synchronized(defaults) {
            val changed = published != activated
            activated.clear()
            activated.putAll(published)
            Tasks.forResult(changed)
        }
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun getString(key: String): String = synchronized(defaults) { activated[key] ?: defaults[key] } ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: 0.0

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        /** System property naming another file of published values. */
        const val FILE_PROPERTY = "firebase.remoteconfig.file"
        const val DEFAULT_FILE = "stubs/firebase-config/data/remote-config.json"

        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instances = WeakHashMap<FirebaseApp, FirebaseRemoteConfig>()

        /** The instance of the default FirebaseApp, which must have been initialized. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = synchronized(instances) {
            instances.getOrPut(FirebaseApp.getInstance()) { FirebaseRemoteConfig() }
        }
    }
}
