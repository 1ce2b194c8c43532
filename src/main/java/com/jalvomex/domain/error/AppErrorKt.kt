/*
 * Shared fallback messages used when an error is built without a specific message or cause.
 */
@file:JvmName("AppErrorKt")

package com.jalvomex.domain.error

const val NOT_AUTHORIZED_MESSAGE = "Not authorized"

const val UNKNOWN_ERROR_MESSAGE = "Unknown app error"

const val UNKNOWN_NETWORK_ERROR_MESSAGE = "Unknown network error"
