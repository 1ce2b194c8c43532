/*
 * Backs the location-denied sheet: it opens the system location settings screen through the given
 * fragment and forwards exit to the main router.
 */
package kz.fenvivik.flatfy.ui.location

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class LocationDeniedViewModel @Inject constructor(
    private val mainRouter: MainRouter,
) : BaseViewModel() {

    fun openSettings(fragment: LocationDeniedFragment) {
        val settingsIntent = Intent(ACTION_LOCATION_SOURCE_SETTINGS)

        // If no app handles the settings action, the exception is reported to Crashlytics and
        // swallowed, so the click has no visible result.
        try {
            fragment.startActivity(settingsIntent)
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun exit() = mainRouter.exit()
}
