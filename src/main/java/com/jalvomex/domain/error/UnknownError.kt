/*
 * Catch-all error; each constructor falls back to UNKNOWN_ERROR_MESSAGE when no message is
 * available.
 */
package com.jalvomex.domain.error

class UnknownError : AppError {

    constructor(message: String? = null) : super(
        message = message ?: UNKNOWN_ERROR_MESSAGE
    )

    constructor(cause: Throwable?) : super(
        message = cause?.message ?: UNKNOWN_ERROR_MESSAGE,
        cause = cause,
    )
}
