/*
 * Drives the sign-in code confirmation screen. It reads the contact type and contact value from
 * saved state, derives the screen's string resources from them, and submits a four-character code
 * to the user repository. Each submission runs in a coroutine that emits Start, then Success. Its
 * failures go to ConfirmCoroutineExceptionHandler, which posts Failure into the same flow. Resend
 * requests use a separate handler that also reports failures into that flow.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth.confirm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalvomex.analytics.generated.AuthAnalytics
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthInternalCredentials
import com.jalvomex.domain.model.user.auth.AuthRetryState
import com.jalvomex.sdk.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class AuthConfirmViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    private val authAnalytics: AuthAnalytics,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    companion object {
        const val INPUT_TYPE_KEY = "input_type"
        const val INPUT_DATA_KEY = "input_data"

        private const val CONFIRM_CODE_LENGTH = 4
    }

    /**
     * Both saved-state entries must be supplied by whoever opens this screen; if either is
     * missing, the view model throws while it is being constructed.
     */
    private val contactType: AuthContactType = savedStateHandle[INPUT_TYPE_KEY] ?: throw IllegalStateException()
    private val inputData: String = savedStateHandle[INPUT_DATA_KEY] ?: throw IllegalStateException()


    /**
     * A replay of one lets a newly subscribed screen see the latest state; the flow is internal so
     * the exception handlers in this package can post failures.
     */
    internal val _confirmationState = MutableSharedFlow<CodeConfirmState>(replay = 1)
    val confirmationState: SharedFlow<CodeConfirmState> = _confirmationState.asSharedFlow()

    val resendState: StateFlow<AuthRetryState> = userRepository.getAuthRetryState()

    /**
     * Each handler is created once and shared by every launch of its kind.
     */
    private val confirmHandler = ConfirmCoroutineExceptionHandler(this)
    private val resendHandler = ResendCoroutineExceptionHandler(this)


    val title = when (contactType) {
        AuthContactType.EMAIL -> R.string.fg_auth_enter_code_email
        AuthContactType.PHONE -> R.string.fg_auth_enter_code_sms
    }

    val subtitle1 = when (contactType) {
        AuthContactType.EMAIL -> R.string.fg_auth_lets_confirm_email
        AuthContactType.PHONE -> R.string.fg_auth_lets_confirm_phone
    }

    val subtitle2 = inputData

    val resendFormat = when (contactType) {
        AuthContactType.EMAIL -> R.string.fg_auth_resend_email_format
        AuthContactType.PHONE -> R.string.fg_auth_resend_sms_format
    }

    override fun exit() {
        mainRouter.exit()
    }

    fun setConfirmCode(value: CharSequence?) {
        // Only a non-null, four-character, non-blank value starts a request: null or "12" does
        // nothing, and so do four spaces.
        if (value?.length == CONFIRM_CODE_LENGTH && value.isNullOrBlank().not()) {
            viewModelScope.launch(confirmHandler) {
                _confirmationState.emit(CodeConfirmState.Start)

                val authCredentials = AuthInternalCredentials(
                    inputData,
                    contactType,
                    value.toString()
                )

                // If signIn throws, the Success emit and the analytics event are skipped and
                // confirmHandler posts Failure instead.
                userRepository.signIn(authCredentials)

                _confirmationState.emit(CodeConfirmState.Success)

                when (contactType) {
                    AuthContactType.EMAIL -> authAnalytics.sendViaEmailSuccessEvent()
                    AuthContactType.PHONE -> authAnalytics.sendViaPhoneSuccessEvent()
                }
            }
        }
    }

    fun resendCode() {
        // A successful resend emits nothing here; only failures reach confirmationState, through
        // resendHandler.
        viewModelScope.launch(resendHandler) {
            userRepository.requestSignIn(inputData, contactType)
        }
    }

}
