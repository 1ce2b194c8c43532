package com.jalvomex.domain.extensions

import com.jalvomex.domain.logger.logError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launch job to new child coroutine.
 * If somewhere inside [block] will throw error, it will be ignored.
 *
 *******************************************************************************
 * Be very careful with using this method.
 * We are not throw any error your application will not crash.
 * And when you get some issues at production build,
 * you can will not find real error cause it's never see.
 ******************************************************************************
 *
 * @return new Job
 */
inline fun CoroutineScope.tryLaunchOrIgnore(crossinline block: suspend () -> Unit): Job {
    // The catch also swallows CancellationException, so cancelling this job is logged here as an
    // ignored error.
    return launch {
        try {
            block()
        } catch (e: Throwable) {
            // Only a log line is left; the Job itself completes normally, so the parent scope and
            // its other children never see the failure.
            logError("Ignoring error >>> $e")
        }
    }
}
