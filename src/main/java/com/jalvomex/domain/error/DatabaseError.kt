/*
 * Wraps a required database exception as its cause under a fixed message.
 */
package com.jalvomex.domain.error

class DatabaseError(
    cause: Throwable,
) : AppError(
    message = "Database error",
    cause = cause,
)
