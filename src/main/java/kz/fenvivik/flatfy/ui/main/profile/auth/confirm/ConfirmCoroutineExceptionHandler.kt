/*
 * Turns an exception thrown in a confirmation coroutine into a Failure state on the view model. It
 * logs the exception, maps it to a message resource and posts the result with tryEmit, because
 * handleException cannot suspend.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth.confirm

import com.jalvomex.domain.error.AuthError
import com.jalvomex.domain.logger.logError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kz.fenvivik.flatfy.R

class ConfirmCoroutineExceptionHandler(
    private val model: AuthConfirmViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.logError("Caught $exception")

        // Only AuthError gets specific text: CODE_NOT_FOUND maps to the invalid-code message,
        // CODE_EXPIRED to the expired one and UNKNOWN to the generic error. Any other reason or
        // exception type falls back to auth_error.
        val errorRes = when (exception) {
            is AuthError -> when (exception.reason) {
                AuthError.Reason.CODE_NOT_FOUND -> R.string.fg_auth_error_code_valid
                AuthError.Reason.CODE_EXPIRED -> R.string.fg_auth_error_code_expired
                AuthError.Reason.UNKNOWN -> R.string.unknown_error
                else -> R.string.auth_error
            }
            else -> R.string.auth_error
        }

        model._confirmationState.tryEmit(CodeConfirmState.Failure(errorRes))
    }
}
