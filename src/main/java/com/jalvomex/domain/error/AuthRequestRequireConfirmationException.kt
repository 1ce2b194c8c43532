/*
 * Raised when an auth request needs confirmation; it carries only a fixed message.
 */
package com.jalvomex.domain.error

class AuthRequestRequireConfirmationException : AppError(
    message = "Auth request require confirmation"
)
