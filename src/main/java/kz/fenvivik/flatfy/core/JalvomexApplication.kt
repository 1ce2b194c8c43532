/*
 * Sets up process-wide services when the app starts and keeps the user's language, country and
 * currency settings in its companion object. onCreate stores the context first, because the lazily
 * built preferences store needs it, then initializes Firebase and Mapbox, creates the notification
 * channel, computes the mute flag and restores the saved settings. Each settings setter writes to
 * preferences and logs only when the value actually changes. The stored locale is applied to the
 * base context when it is attached and again on configuration changes, and WorkManager gets the
 * Hilt worker factory.
 */
package kz.fenvivik.flatfy.core

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration

import com.fenlato.ksprefs.KsPrefs
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.jalvomex.domain.logger.logDebug
import com.jalvomex.domain.model.country.Country
import com.mapbox.common.MapboxOptions
import com.mapbox.maps.MapboxMapsOptions
import com.mapbox.maps.TileStoreUsageMode

import dagger.hilt.android.HiltAndroidApp

import java.util.Locale

import javax.inject.Inject

import kotlinx.serialization.json.Json

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.currency.CurrencyInUse
import kz.fenvivik.flatfy.core.currency.CurrencySettings
import kz.fenvivik.flatfy.ui.common.extensions.isLunTarget
import kz.fenvivik.flatfy.ui.common.utils.ApiVersions
import kz.fenvivik.flatfy.ui.common.utils.LocaleHelper

@HiltAndroidApp(Application::class)
class JalvomexApplication : Hilt_JalvomexApplication(), Configuration.Provider {
    /**
     * Injected by Hilt inside super.onCreate(), so workManagerConfiguration can only be read after
     * that call.
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()
        // Must come before initSavedParams: prefs reads appContext on first use and would throw if
        // it were still unset.
        appContext = this
        Firebase.initialize(this)

        // The token is set here, before any Mapbox map is created, and the tile store is only read
        // from.
        MapboxOptions.accessToken = getString(R.string.mapbox_access_token)
        MapboxMapsOptions.tileStoreUsageMode = TileStoreUsageMode.READ_ONLY
        createNotificationChannels()
        initVolumeCheck()
        initSavedParams()
    }

    private fun initVolumeCheck() {
        val manager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val ringerMode = manager.ringerMode
        // From API 23 the device counts as muted only when the ringer is not normal and Do Not
        // Disturb also filters interruptions; vibrate mode with the filter at ALL gives false.
        // Older versions look at the ringer alone.
        isMuted = if (ApiVersions.isAtLeastM()) {
            val notificationManager = NotificationManagerCompat.from(this)
            ringerMode != AudioManager.RINGER_MODE_NORMAL &&
                notificationManager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL
        } else {
            ringerMode != AudioManager.RINGER_MODE_NORMAL
        }
    }

    // A stored value that cannot be read clears all saved settings and falls back to the default
    private fun initSavedParams() {
        // Defaults to "en_US"; a stored "kk_KZ" splits into language "kk" and country "KZ", while
        // a value with no underscore such as "ru" yields Locale("ru", "ru").
        var language = "${Locale.US.language}_${Locale.US.country}"
        if (prefs.exists(LANGUAGE_KEY)) {
            try {
                language = prefs.pull<String>(LANGUAGE_KEY)
            } catch (e: Throwable) {
                prefs.clear()
            }
        }
        val languageParts = language.split("_")
        // Assigning through the setter writes the value back to preferences only if it differs
        // from the starting default.
        locale = Locale(languageParts.first(), languageParts.last())

        var savedCountry = Locale.US.country
        if (prefs.exists(COUNTRY_KEY)) {
            try {
                savedCountry = prefs.pull<String>(COUNTRY_KEY)
            } catch (e: Throwable) {
                prefs.clear()
            }
        }
        country = savedCountry

        var savedCurrencySettings = CurrencySettings.default
        if (prefs.exists(CURRENCY_SETTINGS_KEY)) {
            try {
                savedCurrencySettings = Json.decodeFromString(
                    CurrencySettings.serializer(),
                    prefs.pull<String>(CURRENCY_SETTINGS_KEY),
                )
            } catch (e: Throwable) {
                prefs.clear()
            }
        }
        currencySettings = savedCurrencySettings

        // Without a stored choice, EXCHANGE is picked only when the rate is not 1.0 and the
        // country is "GE"; rate 2.7 with "GE" gives EXCHANGE, rate 1.0 gives DEFAULT.
        var savedCurrencyInUse = when {
            currencySettings.exchangeRate != 1.0 -> {
                if (country == Country.GE.name) {
                    CurrencyInUse.EXCHANGE
                } else {
                    CurrencyInUse.DEFAULT
                }
            }
            else -> {
                CurrencyInUse.DEFAULT
            }
        }
        // A stored choice overrides the computed default, whatever the rate.
        if (prefs.exists(CURRENCY_IN_USE_KEY)) {
            try {
                savedCurrencyInUse = prefs.pull<CurrencyInUse>(CURRENCY_IN_USE_KEY)
            } catch (e: Throwable) {
                prefs.clear()
            }
        }
        currencyInUse = savedCurrencyInUse
    }

    private fun createNotificationChannels() {
        // Channels exist only from API 26; creating an id that already exists does not reset the
        // importance the user set, so running this on every start keeps user changes.
        if (ApiVersions.isAtLeastO()) {
            val manager = NotificationManagerCompat.from(this)
            manager.createNotificationChannel(
                NotificationChannel(
                    "user_activity_channel",
                    getString(R.string.notification_user_activity_channel_name),
                    NotificationManager.IMPORTANCE_HIGH,
                ),
            )
        }
    }

    override fun attachBaseContext(base: Context) = with(base) {
        // Runs before onCreate, so locale still holds its companion value, Locale.US in a fresh
        // process unless set earlier. When isLunTarget() is true the context is left unwrapped.
        if (isLunTarget()) {
            super.attachBaseContext(this)
        } else {
            super.attachBaseContext(
                LocaleHelper.newLocaleContext(this, locale),
            )
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the stored locale after a configuration change such as a system language
        // switch.
        LocaleHelper.overrideLocale(this, locale)
    }

    /**
     * A new configuration is built on each read; the verbose level applies to WorkManager's own
     * logging.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.VERBOSE)
            .build()

    companion object {
        private const val SETTINGS_NAME = "jalvomex_settings"
        private const val LANGUAGE_KEY = "settings_language"
        private const val COUNTRY_KEY = "settings_country"
        private const val CURRENCY_SETTINGS_KEY = "settings_currency"
        private const val CURRENCY_IN_USE_KEY = "settings_currency_in_use"

        internal lateinit var appContext: Context

        private val prefs by lazy { KsPrefs(appContext, SETTINGS_NAME) }
        internal var locale: Locale = Locale.US
            set(value) {
                if (field != value) {
                    field = value
                    // Stored as "language_country", the format initSavedParams splits on the
                    // underscore.
                    prefs.push(LANGUAGE_KEY, "${value.language}_${value.country}")
                    logDebug("Language: ${value.language}_${value.country}", TAG)
                }
            }
        // Wraps the current locale in a new domain Locale on every read.
        internal val sdkLocale: com.jalvomex.domain.model.locale.Locale
            get() = com.jalvomex.domain.model.locale.Locale(locale)

        internal var country: String = Locale.US.country
            set(value) {
                if (field != value) {
                    field = value
                    prefs.push(COUNTRY_KEY, value)
                    logDebug("Country: $value", TAG)
                }
            }
        internal var currencySettings: CurrencySettings = CurrencySettings.default
            // These accessors lock the companion object; the setter's nested currencyInUse write
            // takes the same lock again, which works because JVM monitors are reentrant.
            @Synchronized get
            @Synchronized set(value) {
                if (field != value) {
                    field = value
                    prefs.push(CURRENCY_SETTINGS_KEY, Json.encodeToString(CurrencySettings.serializer(), value))
                    logDebug("Currency: $value", TAG)
                    // Only an exact rate of 1.0 forces currencyInUse back to DEFAULT, persisting
                    // that too; other rates leave the current choice.
                    when (value.exchangeRate) {
                        1.0 -> {
                            currencyInUse = CurrencyInUse.DEFAULT
                        }
                        else -> Unit
                    }
                }
            }
        internal var currencyInUse: CurrencyInUse = CurrencyInUse.DEFAULT
            @Synchronized get
            @Synchronized set(value) {
                if (field != value) {
                    field = value
                    // The enum is stored directly and read back with pull<CurrencyInUse> at
                    // startup.
                    prefs.push(CURRENCY_IN_USE_KEY, value)
                    logDebug("Currency using: $value", TAG)
                }
            }

        // Stays true until onCreate computes it from the ringer and interruption filter.
        var isMuted = true
            @Synchronized get

        private const val TAG = "Jalvomex_app"
    }
}
