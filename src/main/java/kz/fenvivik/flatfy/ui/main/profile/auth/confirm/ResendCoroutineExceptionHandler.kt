/*
 * Catches failures of a resend request, logs them as a warning and posts Failure with the generic
 * unknown-error message, whatever the exception type.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth.confirm

import com.jalvomex.domain.logger.logWarn
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kz.fenvivik.flatfy.R

class ResendCoroutineExceptionHandler(
    private val model: AuthConfirmViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.logWarn("Caught $exception")
        model._confirmationState.tryEmit(CodeConfirmState.Failure(R.string.unknown_error))
    }

}
