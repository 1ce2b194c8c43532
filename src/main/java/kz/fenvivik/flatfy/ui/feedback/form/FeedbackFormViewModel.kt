/*
 * Drives a feedback form whose title and tag list come from the FeedbackType in saved state. Both
 * that type and the trigger type are required at construction. Checked tags and message text live
 * in the view model, and either non-blank text or at least one tag enables sending. A successful
 * send sets a flag. exit then pops the form, reports the trigger to the repository and opens the
 * success screen only if that flag is set.
 */
package kz.fenvivik.flatfy.ui.feedback.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FeedbackFormViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Set only after sendUserFeedback returns without throwing, and read in exit.
     */
    private var shouldOpenSuccessScreen = false
    private val triggerType =
        savedStateHandle.get<UserFeedback.TriggerType>(FEEDBACK_TRIGGERED_TYPE_KEY)
            ?: throw IllegalArgumentException("Trigger type must not be null")

    private val feedbackType = savedStateHandle.get<FeedbackType>(FEEDBACK_TYPE_KEY)
        ?: throw IllegalArgumentException("Feedback type is null")

    /**
     * The when is exhaustive over the enum, so adding a FeedbackType constant needs a branch here
     * and in tags.
     */
    val title = when (feedbackType) {
        FeedbackType.GENERAL -> R.string.feedback_app_title
        FeedbackType.MAP -> R.string.feedback_map_title
    }

    val tags: List<UserFeedback.Tag> = when (feedbackType) {
        FeedbackType.GENERAL -> UserFeedback.Tag.defaultTags
        FeedbackType.MAP -> UserFeedback.Tag.mapTags
    }

    private val checkedTags = mutableSetOf<UserFeedback.Tag>()
    private var messageText = ""

    private val _isSendBtnEnabled = MutableStateFlow(false)
    val isSendBtnEnabled: StateFlow<Boolean> = _isSendBtnEnabled.asStateFlow()

    fun handleCheckedTag(tag: UserFeedback.Tag, isChecked: Boolean) {
        if (isChecked) checkedTags.add(tag)
        else checkedTags.remove(tag)
        // Unchecking the last tag while the text is blank gives false. Checking any tag gives true
        // whatever the text.
        val isEnabled = messageText.isNotBlank() || checkedTags.isNotEmpty()
        _isSendBtnEnabled.tryEmit(isEnabled)
    }

    fun handleTextInput(text: CharSequence?) {
        messageText = text?.toString().orEmpty()
        val isEnabled = messageText.isNotBlank() || checkedTags.isNotEmpty()
        _isSendBtnEnabled.tryEmit(isEnabled)
    }

    fun sendFeedback() {
        viewModelScope.launch(handler) {
            // The email may be null when there is no user value. The meta is fetched inside the
            // coroutine, just before sending.
            userRepository.sendUserFeedback(
                UserFeedback(
                    email = userRepository.user.value?.email,
                    comment = messageText,
                    triggerType = triggerType,
                    tags = checkedTags.toList(),
                    meta = userRepository.getUserFeedbackMeta()
                )
            )
            shouldOpenSuccessScreen = true
        }
    }

    override fun sendViewEvent() {}

    override fun exit() {
        mainRouter.exit()
        // Runs on every exit, whether feedback was sent or not.
        userRepository.handleAppFeedbackAnswer(triggerType)
        // Issued after the form is popped, so the success screen is pushed onto the previous
        // screen.
        if (shouldOpenSuccessScreen) mainRouter.runCommands(Forward(Screens.Feedback.success))
    }

    companion object {
        const val FEEDBACK_TRIGGERED_TYPE_KEY = "feedback_triggered_type"
        const val FEEDBACK_TYPE_KEY = "feedback_type"
    }
}
