/*
 * Validation failure with a fixed message and no cause or extra detail.
 */
package com.jalvomex.domain.error

class ValidationError : AppError(
    message = "Validation failed",
)
