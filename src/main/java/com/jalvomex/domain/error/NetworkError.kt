/*
 * Sealed hierarchy of request failures, each holding an httpCode and the request url. The base
 * constructor appends the url on a new line after the message, so every subclass's Throwable
 * message ends with it. Most subclasses fix their code, while BadRequest takes it from the caller
 * and Unknown has a default that callers may override.
 */
package com.jalvomex.domain.error

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement

/**
 * For example, NotFound("Missing", "/a") produces the message "Missing\n/a" with httpCode 404.
 */
sealed class NetworkError(
    val httpCode: Int,
    val url: String,
    message: String,
    cause: Throwable? = null,
) : AppError(
    message = "$message\n$url",
    cause = cause,
) {

    /**
     * Uses -1 as httpCode, the same value Unknown falls back to.
     */
    class Canceled(
        url: String,
    ) : NetworkError(
        httpCode = -1,
        message = "Request canceled",
        url = url,
    )

    /**
     * The httpCode is fixed at 200, and the message falls back to UNKNOWN_ERROR_MESSAGE when the
     * exception has none.
     */
    class SerializationError(
        url: String,
        cause: SerializationException,
    ) : NetworkError(
        httpCode = 200,
        message = cause.message ?: UNKNOWN_ERROR_MESSAGE,
        cause = cause,
        url = url,
    )

    class NotFound(
        val errorMessage: String,
        url: String,
    ) : NetworkError(
        httpCode = 404,
        message = errorMessage,
        url = url,
    )

    class NotAuthorized(
        val errorMessage: String = NOT_AUTHORIZED_MESSAGE,
        url: String,
    ) : NetworkError(
        httpCode = 401,
        message = errorMessage,
        url = url,
    )

    /**
     * Takes its httpCode from the caller and keeps the error body as JSON, which may be null.
     */
    class BadRequest(
        val errorMessage: String,
        val errorJson: JsonElement?,
        httpCode: Int,
        url: String,
    ) : NetworkError(
        httpCode = httpCode,
        message = errorMessage,
        url = url,
    )

    class InternalServerError(
        val errorMessage: String,
        val errorJson: JsonElement?,
        url: String,
    ) : NetworkError(
        httpCode = 500,
        message = errorMessage,
        url = url,
    )

    /**
     * Both httpCode and message have defaults, -1 and UNKNOWN_NETWORK_ERROR_MESSAGE, while cause
     * must be passed but may be null.
     */
    class Unknown(
        httpCode: Int = -1,
        message: String? = null,
        url: String,
        cause: Throwable?,
    ) : NetworkError(
        httpCode = httpCode,
        message = message ?: UNKNOWN_NETWORK_ERROR_MESSAGE,
        url = url,
        cause = cause,
    )
}
