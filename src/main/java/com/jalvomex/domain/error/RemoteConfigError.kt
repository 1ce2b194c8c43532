package com.jalvomex.domain.error

/**
 * Error throws when a field cannot be fetched from remote config
 */
class RemoteConfigError(
    fieldName: String,
) : AppError(
    message = "Cannot fetch $fieldName field from RemoteConfig"
)
