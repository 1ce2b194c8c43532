/*
 * Sends call feedback answers to analytics and controls how the sheet is left. `exit` first leaves
 * the screen through `MainRouter` and then runs `doOnExit`. That step does nothing unless
 * `openCallFeedbackForm` has replaced it with a forward to the call feedback form for this
 * building.
 */
package kz.fenvivik.flatfy.ui.feedback.call

import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.PhoneCallFeedbackAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FeedbackCallViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val phoneCallFeedbackAnalytics: PhoneCallFeedbackAnalytics,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Throws when the fragment was built without the building id argument, for example when it
     * bypassed `newInstance`.
     */
    private val buildingId: Int = savedStateHandle.get<Int>(BUILDING_ID_KEY)
        ?: throw IllegalStateException("BuildingId cannot be null")

    /**
     * Assignment replaces any earlier action, so calling `openCallFeedbackForm` twice still
     * forwards only once.
     */
    private var doOnExit: () -> Unit = {}

    override fun sendViewEvent() = Unit

    fun sendCallFeedbackAnalytics(feedbackAnswer: Analytics.Answer) {
        phoneCallFeedbackAnalytics.sendAnswerSelectEvent(feedbackAnswer)
    }

    fun openCallFeedbackForm() {
        doOnExit = {
            mainRouter.runCommands(Forward(Screens.Feedback.callForm(buildingId)))
        }
    }

    /**
     * The router leaves the sheet first, so the forwarded form opens after the sheet has closed,
     * not on top of it.
     */
    override fun exit() {
        mainRouter.exit()
        doOnExit()
    }

    companion object {
        const val BUILDING_ID_KEY = "building_id"
    }
}
