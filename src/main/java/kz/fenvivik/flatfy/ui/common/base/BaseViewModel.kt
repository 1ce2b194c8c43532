/*
 * Base view model that provides a protected coroutine context combining an error handler with one
 * shared SupervisorJob, plus overridable exit, view-event and error hooks.
 */
package kz.fenvivik.flatfy.ui.common.base

import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.domain.logger.logError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.CancellationException

abstract class BaseViewModel : ViewModel() {
    open fun exit() = Unit

    open fun sendViewEvent() {}

    protected val handler = CoroutineExceptionHandler { _, exception ->
        if (exception !is CancellationException && exception.cause !is CancellationException) {
            logError(exception.toString())
            FirebaseCrashlytics.getInstance().recordException(exception)
            doOnError(exception)
        }
    } + SupervisorJob()

    open fun doOnError(throwable: Throwable) {}
}
