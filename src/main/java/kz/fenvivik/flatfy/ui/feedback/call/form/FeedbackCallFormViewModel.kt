/*
 * Backs a call-back request form for one building. Name, phone and email start from the user
 * repository, and the question starts empty. Each field setter re-runs validation, which pushes
 * the send button state into a StateFlow. The button flow starts false and is only recomputed once
 * a field is assigned. sendFeedback builds a feedback message from the current fields and passes
 * it to the repository.
 */
package kz.fenvivik.flatfy.ui.feedback.call.form

import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.sdk.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FeedbackCallFormViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle
): BaseViewModel() {
    /**
     * Construction throws IllegalStateException when the saved state has no building id under
     * BUILDING_ID_KEY.
     */
    private val buildingId = savedStateHandle.get<Int>(BUILDING_ID_KEY)
        ?: error("BuildingId cannot be null")

    var name = userRepository.user.value?.name.orEmpty()
        set(value) {
            field = value
            // Every setter re-validates, so the button state always matches the latest values of
            // all four fields.
            checkFields()
        }

    var phone = userRepository.userContacts?.phone.orEmpty()
        set(value) {
            field = value
            checkFields()
        }

    var email = userRepository.user.value?.email.orEmpty()
        set(value) {
            field = value
            checkFields()
        }

    private var question = ""
        set(value) {
            field = value
            checkFields()
        }

    private val _isSendBtnEnabled = MutableStateFlow(false)
    val isSendBtnEnabled: StateFlow<Boolean> = _isSendBtnEnabled.asStateFlow()

    fun handleQuestionInput(text: CharSequence?) {
        question = text?.toString().orEmpty()
    }

    /**
     * The job ends cancelled if sending failed.
     */
    fun sendFeedback(): Job {
        return viewModelScope.launch(handler) {
            userRepository.sendUserMessage(UserMessage.createFeedbackMessage(buildingId, question, name, email, phone))
        }
    }

    private fun checkFields() {
        // Either contact is enough. For example, name "Ann", email "bad", phone "+77011234567" and
        // question "hi" give true because the phone passes. The same input with a blank question
        // gives false.
        val isEnabled = name.isNotBlank() && (validateEmailInput() || validatePhoneInput()) && question.isNotBlank()
        // tryEmit on a MutableStateFlow always succeeds. An unchanged value is not re-delivered to
        // collectors.
        _isSendBtnEnabled.tryEmit(isEnabled)
    }

    private fun validateEmailInput(): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun validatePhoneInput(): Boolean {
        // The length check rejects inputs of 7 or fewer characters even when the pattern matches.
        return Patterns.PHONE.matcher(phone).matches() && phone.length > 7
    }

    override fun exit() {
        mainRouter.exit()
    }

    override fun sendViewEvent() {}

    companion object {
        const val BUILDING_ID_KEY = "building_id"
    }
}
