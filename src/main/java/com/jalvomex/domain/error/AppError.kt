/*
 * Common sealed root for app failures, passing a required message and optional cause to Throwable.
 */
package com.jalvomex.domain.error

sealed class AppError(message: String, cause: Throwable? = null) : Throwable(message, cause)
