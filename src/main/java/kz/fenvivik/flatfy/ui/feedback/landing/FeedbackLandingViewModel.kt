/*
 * Handles the app feedback prompt by sending like or dislike analytics, opening the store page on
 * "yes", and closing the screen on exit. A "no" answer does not navigate at once: it stores a
 * pending action that exit runs after mainRouter.exit. If the prompt closes with no answer, the
 * repository is asked to postpone showing it again for this trigger type.
 */
package kz.fenvivik.flatfy.ui.feedback.landing

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.AppFeedbackLandingAnalytics
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.utils.PlayStoreHelper
import kz.fenvivik.flatfy.ui.feedback.form.FeedbackType
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FeedbackLandingViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    private val appFeedbackLandingAnalytics: AppFeedbackLandingAnalytics,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Both values come from the fragment arguments, and if either is absent, building the view
     * model throws IllegalArgumentException.
     */
    private val triggerType: UserFeedback.TriggerType =
        requireNotNull(savedStateHandle[FEEDBACK_TRIGGERED_TYPE_KEY]) { "Trigger type must not be null" }

    private val feedbackType: FeedbackType =
        requireNotNull(savedStateHandle[FEEDBACK_TYPE_KEY]) { "Feedback type is null" }

    /**
     * Set by either button and read in exit to decide whether the prompt is postponed.
     */
    private var isUserInteracted = false
    /**
     * Empty by default, so "yes" or a plain dismissal only closes the screen.
     */
    private var doOnExit: () -> Unit = { }

    fun handleYesClicked(context: Context) {
        appFeedbackLandingAnalytics.sendLikeEvent()
        isUserInteracted = true
        PlayStoreHelper.openStorePage(context)
    }

    fun handleNoClicked() {
        appFeedbackLandingAnalytics.sendDislikeEvent()
        isUserInteracted = true
        // Held until exit so the form is opened with Forward after this screen has been exited.
        doOnExit = {
            mainRouter.runCommands(Forward(Screens.Feedback.form(triggerType, feedbackType)))
        }
    }

    override fun exit() {
        mainRouter.exit()
        // For example, a dismissal without any tap postpones by triggerType, while tapping "no"
        // skips this and opens the form.
        if (!isUserInteracted) {
            userRepository.postponeAppFeedbackOpen(triggerType)
        }
        doOnExit()
    }

    override fun sendViewEvent() = Unit

    companion object {
        const val FEEDBACK_TRIGGERED_TYPE_KEY = "feedback_triggered_type"
        const val FEEDBACK_TYPE_KEY = "feedback_type"
    }
}
