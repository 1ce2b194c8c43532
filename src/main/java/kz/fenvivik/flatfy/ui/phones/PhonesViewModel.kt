/*
 * Backs a screen that lists phone numbers. It reads the numbers, plus an optional building id and
 * layout id, from saved state, then opens the system dialer for a chosen number and records the
 * call. openDialIntent sets a shared flag that openCallFeedbackIfNeeded later consumes. So the
 * feedback screen opens at most once per dial, and only when a building id exists.
 */
package kz.fenvivik.flatfy.ui.phones

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.lead.TrackPhoneCallData
import com.jalvomex.sdk.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class PhonesViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        const val PHONES_KEY = "phones"
        const val BUILDING_ID_KEY = "building_id"
        const val LAYOUT_ID_KEY = "layout_id"
    }

    private val buildingId: Int? = savedStateHandle.get(BUILDING_ID_KEY)
    private val layoutId: Int? = savedStateHandle.get(LAYOUT_ID_KEY)

    /**
     * If the phones entry is missing, construction fails with IllegalStateException.
     */
    val phones: List<String> = savedStateHandle.get(PHONES_KEY) ?: throw IllegalStateException()

    private var isDialIntentOpened = false

    fun openDialIntent(phone: String, fragment: PhonesFragment) {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone")

            // Tracking is launched before startActivity, so it is already queued even when no
            // dialer is found.
            trackPhoneCall(phone)

            isDialIntentOpened = true

            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Clearing the flag here keeps a failed dial from leading to the feedback screen.
            isDialIntentOpened = false
        }
    }

    fun openCallFeedbackIfNeeded() {
        buildingId ?: return

        // The flag is reset here, so only the first call after dialing forwards to feedback.
        if (isDialIntentOpened) {
            isDialIntentOpened = false
            mainRouter.runCommands(Forward(Screens.Feedback.call(buildingId)))
        }
    }

    private fun trackPhoneCall(phone: String) {
        buildingId ?: return

        // This runs in viewModelScope, so the request is cancelled if the ViewModel is cleared.
        viewModelScope.launch(handler) {
            // With layout id 7, the layout variant is sent with phone, building id and 7; with no
            // layout id, the building variant carries only phone and building id.
            if (layoutId != null) {
                val data = TrackPhoneCallData.createForLayout(
                    phone = phone,
                    buildingId = buildingId,
                    layoutId = layoutId
                )

                userRepository.trackPhoneCall(data)
            } else {
                val data = TrackPhoneCallData.createForBuilding(
                    phone = phone,
                    buildingId = buildingId
                )

                userRepository.trackPhoneCall(data)
            }
        }
    }

    override fun exit() {
        mainRouter.exit()
    }
}
