/*
 * Passes the sent-byte count and content length to an optional listener, and does nothing when the
 * listener is null.
 */
package com.jalvomex.sdk.network.internal

internal fun reportAirflightProgress(
    progressListener: ((bytesSentTotal: Long, contentLength: Long) -> Unit)?,
    bytesSentTotal: Long,
    contentLength: Long
) {
    progressListener?.invoke(bytesSentTotal, contentLength)
}
