/*
 * Stores debug switches as booleans in one Preferences DataStore and exposes them in two ways. The
 * master debug flag is read as a Flow and written by a suspend function. The other four flags are
 * plain Boolean properties whose delegate blocks the calling thread on DataStore for every get and
 * set. All values share the store named PREFERENCES_NAME, and a key missing from it reads as
 * false.
 */
package kz.fenvivik.flatfy.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.jalvomex.domain.logger.logDebug
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * One DataStore for the whole process, in the file named PREFERENCES_NAME.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(JalvomexPreferences.PREFERENCES_NAME)

@Suppress("unused")
class JalvomexPreferences @Inject constructor(
    private val context: Context,
    private val json: Json,
) {

    // Each access builds a new mapped flow, which emits on every change to the store, not only
    // changes to DEBUG_KEY.
    val isDebugEnabled: Flow<Boolean>
        get() = context.dataStore.data.map { it[DEBUG_KEY] ?: false }

    var isDebugApartmentsEnabled: Boolean by PreferenceDataStore(
        context.dataStore,
        DEBUG_DEBUG_APARTMENTS,
        false,
    )

    var isIdVisible: Boolean by PreferenceDataStore(
        context.dataStore,
        DEBUG_ID_VISIBLE,
        false,
    )

    var isSlowModeEnabled: Boolean by PreferenceDataStore(
        context.dataStore,
        DEBUG_SLOW_MODE,
        false,
    )

    var isSelectApartmentsAltScrollEffectEnabled: Boolean by PreferenceDataStore(
        context.dataStore,
        DEBUG_SELECT_APARTMENTS_ALT_SCROLL,
        false,
    )

    // Bridges DataStore to Kotlin property delegation; each delegated property gets its own
    // instance bound to one key and default.
    private class PreferenceDataStore<T>(
        private val dataStore: DataStore<Preferences>,
        private val key: Preferences.Key<T>,
        private val defaultValue: T,
    ) : ReadWriteProperty<Any, T> {

        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            return get(dataStore, key, defaultValue)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            set(dataStore, key, value)
        }

        private fun get(dataStore: DataStore<Preferences>, key: Preferences.Key<T>, defaultValue: T): T {
            // runBlocking waits for the first snapshot DataStore emits, which holds the current
            // contents; an absent key yields defaultValue, so a fresh install reads false for
            // every flag.
            return runBlocking {
                dataStore.data.first()[key] ?: defaultValue
            }
        }

        private fun set(
            dataStore: DataStore<Preferences>,
            key: Preferences.Key<T>,
            value: T?,
        ) {
            runBlocking {
                dataStore.edit { preferences ->
                    // A null value clears the stored entry
                    if (value == null) {
                        preferences.remove(key)
                    } else {
                        preferences[key] = value
                    }
                    // This log call runs inside the edit transaction, before the change is written
                    // to disk.
                    logDebug("${key.name} changed to '$value'")
                }
            }
        }
    }

    // Collectors of isDebugEnabled receive the new value once this edit commits.
    suspend fun setIsDebugEnabled(isEnabled: Boolean) {
        val preferences = context.dataStore
        preferences.edit {
            it[DEBUG_KEY] = isEnabled
            logDebug("${DEBUG_KEY.name} changed to '$isEnabled'")
        }
    }

    companion object {

        /**
         * Changing this name or any key string below points at a different file or entry, so
         * previously saved values read as the default.
         */
        const val PREFERENCES_NAME = "settings"
        private val DEBUG_KEY = booleanPreferencesKey("settings_is_debug_enabled")

        private val DEBUG_DEBUG_APARTMENTS = booleanPreferencesKey("settings_is_debug_apartments_enabled")
        private val DEBUG_ID_VISIBLE = booleanPreferencesKey("settings_is_id_visible")
        private val DEBUG_SLOW_MODE = booleanPreferencesKey("settings_is_slow_mode_enabled")
        private val DEBUG_SELECT_APARTMENTS_ALT_SCROLL = booleanPreferencesKey("settings_is_select_apartments_alt_scroll_enabled")
    }
}
