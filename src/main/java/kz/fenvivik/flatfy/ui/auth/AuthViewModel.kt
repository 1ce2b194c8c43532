/*
 * Runs the sign-in sheet: it classifies what the user types as an email or phone contact, then
 * starts sign-in by that contact or through Google credentials. setupInput must be called first,
 * because its text listeners are the only place that fills authContactType and inputData, which
 * startSignInFromInput later reads. Results go out through replayed shared flows for the enabled
 * state, an error string resource and the Google result. Follow-up navigation is kept in doOnExit
 * and runs only when exit() is called, after the router has exited.
 */
package kz.fenvivik.flatfy.ui.auth

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.analytics.generated.AuthAnalytics
import com.jalvomex.domain.error.AuthError
import com.jalvomex.domain.error.AuthPhoneVerificationRequestError
import com.jalvomex.domain.error.AuthRequestError
import com.jalvomex.domain.error.AuthRequestRequireConfirmationException
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthGoogleCredentials
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.flag
import kz.fenvivik.flatfy.ui.common.extensions.isLunTarget
import kz.fenvivik.flatfy.ui.common.extensions.setPhoneDigitsInput
import kz.fenvivik.flatfy.ui.common.extensions.setStrokeBackground
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    private val geoRepository: GeoRepository,
    private val credentialManager: CredentialManager,
    private val authAnalytics: AuthAnalytics,
) : BaseViewModel() {

    /**
     * Driven only by setAuthContactType, so the flag is true exactly when the current input has a
     * recognised contact type; replay = 1 gives a late collector the latest state.
     */
    private val _signInEnabled = MutableSharedFlow<Boolean>(replay = 1)
    val signInEnabled = _signInEnabled.asSharedFlow()

    /**
     * Holds a string resource id for the current error, or null once the input changes or a new
     * request starts.
     */
    private val _signInErrorRes = MutableSharedFlow<Int?>(replay = 1)
    val signInErrorRes = _signInErrorRes.asSharedFlow()

    /**
     * Carries the outcome of the Google flow: a cancellation failure from the credential picker,
     * or the success or failure of the backend sign-in.
     */
    private val _googleSignInResult = MutableSharedFlow<Result<Unit>>(replay = 1)
    val googleSignInResult = _googleSignInResult.asSharedFlow()

    val phoneVerificationRetryDate = userRepository.phoneVerificationRetryDate

    /**
     * A null value means the input is not a usable contact, and startSignInFromInput then does
     * nothing.
     */
    private var authContactType: AuthContactType? = null
    /**
     * Kept in step with the field by the listeners; on the masked path it holds the formatted
     * text, not the extracted digits.
     */
    private var inputData = ""
    /**
     * Replaced by whichever path finishes last before exit() runs; the empty default makes exit()
     * only leave the screen.
     */
    private var doOnExit: () -> Unit = {}

    /**
     * Keeps the contact type and the enabled state from drifting apart.
     */
    private fun setAuthContactType(value: AuthContactType?) {
        authContactType = value
        _signInEnabled.tryEmit(value != null)
    }

    /**
     * Returns without installing any listener when no country is loaded yet, leaving the sign-in
     * button state unset.
     */
    fun setupInput(input: TextInputEditText) {
        val country = geoRepository.country.value ?: return
        input.setCompoundDrawablesRelativeWithIntrinsicBounds(country.flag(), 0, 0, 0)
        input.setStrokeBackground()

        // Local to this call, so every setupInput call starts a fresh count.
        var clicksToBecomeTestUser = 0

        // Hidden shortcut: repeated taps on the input sign in as the test user
        input.setOnClickListener {
            // Clicks one to ten only raise the counter; the eleventh click, with no signed-in
            // user, triggers the test sign-in and resets the count.
            if (clicksToBecomeTestUser == 10 && userRepository.user.value == null) {
                signInAsTestUser()
                clicksToBecomeTestUser = 0
            } else {
                clicksToBecomeTestUser++
            }
        }

        // The masked branch accepts only a complete phone mask, while the other branch accepts
        // free text as email or phone.
        if (isLunTarget()) {
            input.setPhoneDigitsInput()
            MaskedTextChangedListener.installOn(
                editText = input,
                primaryFormat = country.configuration.phoneNumberConfiguration.primaryInputMask,
                affineFormats = emptyList(),
                affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX,
                valueListener = object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(
                        maskFilled: Boolean,
                        extractedValue: String,
                        formattedValue: String,
                    ) {
                        _signInErrorRes.tryEmit(null)
                        // A partly filled mask clears both the type and the data, so the button
                        // stays disabled until the last digit is typed.
                        if (maskFilled) {
                            setAuthContactType(AuthContactType.PHONE)
                            inputData = formattedValue
                        } else {
                            setAuthContactType(null)
                            inputData = ""
                        }
                    }
                },
            )
        } else {
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    _signInErrorRes.tryEmit(null)
                    inputData = s?.toString().orEmpty()
                    setAuthContactType(
                        when {
                            // Email is checked before phone, so text that matches both patterns
                            // counts as an email; blank text disables sign-in.
                            s.isNullOrBlank() -> null
                            Patterns.EMAIL_ADDRESS.matcher(s).matches() -> AuthContactType.EMAIL
                            Patterns.PHONE.matcher(s).matches() -> AuthContactType.PHONE
                            else -> null
                        },
                    )
                }
            })
        }
    }

    /**
     * Reuses handleSuccessGoogleAuth, so success leaves the sheet with the auth result sent; a
     * failure is dropped without any feedback.
     */
    private fun signInAsTestUser() {
        viewModelScope.launch {
            runCatching {
                userRepository.requestSignIn(LUN_TEST_USER_PHONE, AuthContactType.PHONE)
            }.onSuccess {
                handleSuccessGoogleAuth()
            }
        }
    }

    /**
     * Asks the system credential manager for a Google ID token tied to the server client id, then
     * passes the token to the backend through handleGoogleSignInToken.
     */
    fun signInWithGoogleIfPossible(context: Context) {
        val googleIdOption = GetGoogleIdOption.Builder()
            .setServerClientId(context.getString(R.string.server_client_id))
            .build()

        val signInRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        viewModelScope.launch {
            runCatching {
                credentialManager.getCredential(context, signInRequest)
            }.onFailure {
                logError("Failed to sign in with Google. Something wrong. $it")
                // Only a cancellation reaches googleSignInResult; any other failure is logged and
                // recorded, and collectors get no value.
                when (it) {
                    is GetCredentialCancellationException -> {
                        _googleSignInResult.emit(Result.failure(it))
                    }
                    else -> {
                        FirebaseCrashlytics.getInstance().recordException(GetCredentialUnknownException())
                    }
                }
            }.onSuccess {
                // Credential types other than CustomCredential are ignored.
                when (it.credential) {
                    is CustomCredential -> {
                        try {
                            val token = GoogleIdTokenCredential.createFrom(it.credential.data).idToken
                            handleGoogleSignInToken(token)
                        } catch (e: Throwable) {
                            logError("Can't parse Google credentials result")
                            FirebaseCrashlytics.getInstance().recordException(GoogleIdTokenParsingException())
                        }
                    }
                }
            }
        }
    }

    /**
     * The whole Result is emitted whether it succeeded or failed, while the analytics event is
     * sent only on success.
     */
    private fun handleGoogleSignInToken(googleToken: String) {
        viewModelScope.launch(handler) {
            runCatching {
                userRepository.signIn(AuthGoogleCredentials(googleToken))
            }.let { result ->
                _googleSignInResult.emit(result)

                if (result.isSuccess) {
                    authAnalytics.sendViaGoogleSuccessEvent()
                }
            }
        }
    }

    /**
     * Only sets up what exit() will do; the auth result is sent once exit() runs after the pull-up
     * is hidden.
     */
    fun handleSuccessGoogleAuth() {
        doOnExit = {
            mainRouter.sendResult(Screens.auth.screenKey, Unit)
        }

        mainRouter.hideCurrentPullUp()
    }

    /**
     * Reads the state set by the listeners in setupInput and does nothing until a valid contact
     * type has been recognised.
     */
    fun startSignInFromInput() {
        val inputType = authContactType ?: return

        // Clears any earlier error before the request, so a stale message never shows beside a new
        // attempt.
        _signInErrorRes.tryEmit(null)

        viewModelScope.launch {
            runCatching {
                userRepository.requestSignIn(inputData, inputType)
            }.onSuccess {
                mainRouter.hideCurrentPullUp()
            }.onFailure {
                // A request that needs confirmation is not an error to show; it arranges the
                // confirm screen. Known error types map to their own title resource, and anything
                // else falls back to R.string.error_auth.
                when (it) {
                    is AuthRequestRequireConfirmationException -> openAuthConfirmScreenOnExit(inputType)
                    is AuthError -> _signInErrorRes.tryEmit(it.toTitle())
                    is AuthRequestError -> _signInErrorRes.tryEmit(it.toTitle())
                    is AuthPhoneVerificationRequestError -> _signInErrorRes.tryEmit(it.toTitle())
                    else -> _signInErrorRes.tryEmit(R.string.error_auth)
                }
            }
        }
    }

    private fun openAuthConfirmScreenOnExit(inputType: AuthContactType) {
        // The lambda reads inputData when it runs, not when it is created, so the confirm screen
        // gets the input as it stands at exit.
        doOnExit = {
            mainRouter.runCommands(Forward(Screens.authConfirm(inputData, inputType)))
        }
        mainRouter.hideCurrentPullUp()
    }

    /**
     * The router exits first, so any Forward command that doOnExit queues runs after the sheet has
     * been left.
     */
    override fun exit() {
        mainRouter.exit()
        doOnExit()
    }

    companion object {
        private const val LUN_TEST_USER_PHONE = "+0000000000"
    }
}
