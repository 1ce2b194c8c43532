/*
 * Backs a sign-in screen: classifies typed text as email or phone, publishes whether sign-in is
 * allowed, and sends either a Google-token or a contact-based sign-in through the user repository.
 * Both paths publish their outcome on requestSent, which replays the latest value to new
 * collectors. A successful contact request does not navigate at once; it queues a move to the
 * confirm screen that runs only when exit() is called.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.AuthAnalytics
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthGoogleCredentials
import com.jalvomex.sdk.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    private val authAnalytics: AuthAnalytics,
) : BaseViewModel() {

    private var inputType: AuthContactType? = null

    private val _signInEnabled = MutableSharedFlow<Boolean>(replay = 1)
    val signInEnabled: SharedFlow<Boolean> = _signInEnabled.asSharedFlow()

    private val _requestSent = MutableSharedFlow<Result<Unit>>(replay = 1)
    val requestSent: SharedFlow<Result<Unit>> = _requestSent.asSharedFlow()

    private var inputData: String = ""

    private fun setInputType(inputType: AuthContactType?) {
        this.inputType = inputType
        _signInEnabled.tryEmit(inputType != null)
    }

    fun validateInput(text: CharSequence?) {
        when {
            text.isNullOrBlank() -> setInputType(null)
            Patterns.EMAIL_ADDRESS.matcher(text).matches() -> {
                setInputType(AuthContactType.EMAIL)
            }
            // A phone pattern match also needs more than 7 characters, so a 7-character number
            // keeps sign-in disabled while an 8-character one can enable it.
            Patterns.PHONE.matcher(text).matches() && text.length > 7 -> {
                setInputType(AuthContactType.PHONE)
            }
            else -> setInputType(null)
        }
        // The raw text is kept even when invalid; it is only sent when inputType, set from this
        // same text, is non-null.
        inputData = text?.toString() ?: ""
    }

    fun signInGoogle(googleToken: String) {
        viewModelScope.launch(handler) {
            val result = runCatching {
                userRepository.signIn(AuthGoogleCredentials(googleToken))
            }
            _requestSent.emit(result)
            if (result.isSuccess) {
                authAnalytics.sendViaGoogleSuccessEvent()
            }
        }
    }

    fun startSignInFromInput() {
        inputType?.let { inputType ->
            viewModelScope.launch(handler) {
                val result = runCatching {
                    userRepository.requestSignIn(inputData, inputType)
                    // Inside runCatching after the request, so the confirm screen is queued only
                    // if the request did not throw.
                    openAuthConfirmScreenOnExit(inputType)
                }
                _requestSent.emit(result)
            }
        }
    }

    // Runs after leaving this screen; replaced once a sign-in request succeeds
    private var doOnExit: () -> Unit = {}

    override fun exit() {
        mainRouter.exit()
        // Runs after the router exit, so the queued Forward is applied from the screen below this
        // one.
        doOnExit.invoke()
    }

    private fun openAuthConfirmScreenOnExit(inputType: AuthContactType) {
        // The lambda reads inputData when it runs, so text typed after the request but before exit
        // is what reaches the confirm screen.
        doOnExit = {
            mainRouter.runCommands(
                Forward(Screens.authConfirm(inputData, inputType))
            )
        }
    }

}
