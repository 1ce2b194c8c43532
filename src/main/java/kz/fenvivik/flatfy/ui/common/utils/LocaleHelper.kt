package kz.fenvivik.flatfy.ui.common.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Puts the app's chosen language in place of the system's one.
 */
object LocaleHelper {

    /**
     * A context whose resources resolve in [locale]; it also becomes the process default.
     */
    fun newLocaleContext(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * Switches the resources of an existing context to [locale], e.g. after the system changed
     * the configuration under it.
     */
    fun overrideLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
