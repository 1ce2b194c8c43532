/*
 * Drives the code-confirmation step of sign-in. It reads the contact type and contact value from
 * saved state and picks screen strings by contact type. A typed code becomes a
 * userRepository.signIn call: on success it hides the pull-up, records an analytics event and
 * stores a callback, and on failure it maps the error to a string resource on errorTextRes.
 * resendCode asks the repository for a new code and reports errors the same way. exit() calls
 * mainRouter.exit() before running the stored callback.
 */
package kz.fenvivik.flatfy.ui.auth.confirm

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalvomex.analytics.generated.AuthAnalytics
import com.jalvomex.domain.error.AuthError
import com.jalvomex.domain.error.AuthPhoneVerificationRequestError
import com.jalvomex.domain.error.AuthRequestError
import com.jalvomex.domain.error.AuthRequestRequireConfirmationException
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthInternalCredentials
import com.jalvomex.sdk.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class AuthConfirmViewModel @Inject constructor(
    val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    private val authAnalytics: AuthAnalytics,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    companion object {
        const val INPUT_TYPE_KEY = "input_type"
        const val INPUT_DATA_KEY = "input_data"

        /**
         * setConfirmCode ignores input of any other length, so "123" returns early and "1234"
         * starts sign-in.
         */
        private const val CONFIRM_CODE_LENGTH = 4
    }

    // Set after a successful sign-in; delivers the auth result once the screen exits.
    private var doOnExit: (() -> Unit)? = null

    /**
     * Both keys must be in the saved state; if either is missing, construction throws
     * IllegalStateException.
     */
    private val contactType =
        savedStateHandle.get<AuthContactType>(INPUT_TYPE_KEY) ?: throw IllegalStateException()

    private val inputData =
        savedStateHandle.get<String>(INPUT_DATA_KEY) ?: throw IllegalStateException()

    @StringRes val title = when (contactType) {
        AuthContactType.EMAIL -> R.string.fg_auth_enter_code_email
        AuthContactType.PHONE -> R.string.fg_auth_enter_code_sms
    }

    @StringRes val subtitle1 = when (contactType) {
        AuthContactType.EMAIL -> R.string.fg_auth_lets_confirm_email
        AuthContactType.PHONE -> R.string.fg_auth_lets_confirm_phone
    }
    /**
     * The raw contact value is shown as-is as the second subtitle line.
     */
    val subtitle2 = inputData

    @StringRes val resendFormat = when (contactType) {
        AuthContactType.EMAIL -> R.string.fg_auth_resend_email_format
        AuthContactType.PHONE -> R.string.fg_auth_resend_sms_format
    }

    /**
     * A replay of 1 keeps the latest error, or a null that clears it, for a collector that
     * subscribes after the emit.
     */
    private val _errorTextRes = MutableSharedFlow<Int?>(1)
    val errorTextRes: SharedFlow<Int?> = _errorTextRes.asSharedFlow()

    val phoneVerificationRetryDate: StateFlow<Date> = userRepository.phoneVerificationRetryDate
    fun setConfirmCode(code: CharSequence) {
        // The blank check also rejects four whitespace characters.
        if (code.length != CONFIRM_CODE_LENGTH || code.isBlank()) return
        viewModelScope.launch {
            val result = runCatching {
                userRepository.signIn(
                    AuthInternalCredentials(
                        inputData,
                        contactType,
                        code.toString()
                    )
                )
            }
                .onSuccess {
                    // The auth result is not sent here; it is stored and delivered only when
                    // exit() runs, so a failed or pending sign-in never sends it.
                    doOnExit = {
                        mainRouter.sendResult(Screens.auth.screenKey, Unit)
                    }
                    mainRouter.hideCurrentPullUp()
                }
                .onFailure {
                    // Each typed branch calls its own toTitle overload. Any other exception falls
                    // back to the generic R.string.error_auth.
                    _errorTextRes.tryEmit(
                        when (it) {
                            is AuthError -> {
                                it.toTitle()
                            }
                            is AuthRequestError -> {
                                it.toTitle()
                            }
                            is AuthPhoneVerificationRequestError -> {
                                it.toTitle()
                            }
                            else -> {
                                R.string.error_auth
                            }
                        }
                    )
                }
            // The analytics event fires only after a successful sign-in, and its type follows the
            // contact type the screen was opened with.
            if (result.isSuccess) when (contactType) {
                AuthContactType.EMAIL -> {
                    authAnalytics.sendViaEmailSuccessEvent()
                }
                AuthContactType.PHONE -> {
                    authAnalytics.sendViaPhoneSuccessEvent()
                }
            }
        }
    }

    fun resendCode() {
        viewModelScope.launch {
            runCatching {
                userRepository.requestSignIn(inputData, contactType)
            }
                .onSuccess {
                    // A successful resend also hides the current pull-up.
                    mainRouter.hideCurrentPullUp()
                }
                .onFailure {
                    _errorTextRes.tryEmit(
                        when (it) {
                            is AuthRequestRequireConfirmationException -> {
                                // This branch is checked first, so the exception produces null,
                                // meaning no error text, ahead of the later branches.
                                null
                            }
                            is AuthError -> {
                                it.toTitle()
                            }
                            is AuthRequestError -> {
                                it.toTitle()
                            }
                            is AuthPhoneVerificationRequestError -> {
                                it.toTitle()
                            }
                            else -> {
                                R.string.error_auth
                            }
                        }
                    )
                }
        }
    }

    /**
     * The router exit runs first, so the result callback fires after the screen is closed. If
     * sign-in has not succeeded, doOnExit is null and nothing is sent.
     */
    override fun exit() {
        mainRouter.exit()
        doOnExit?.invoke()
    }
}
