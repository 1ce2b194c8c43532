/*
 * Gives AirFlightFragment its page URL, taken from the fragment arguments that SavedStateHandle
 * exposes under AIRFLIGHT_URL_KEY.
 */
package kz.fenvivik.flatfy.ui.building.airflight

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

@HiltViewModel
class AirFlightViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Throws IllegalStateException at construction if the fragment was not created through
     * newInstance with a URL.
     */
    val airFlightUrl = checkNotNull(savedStateHandle.get<String>(AIRFLIGHT_URL_KEY)) { "How do you access airflight?" }

    override fun sendViewEvent() {}

    companion object {
        const val AIRFLIGHT_URL_KEY = "airflight_url"
    }
}
