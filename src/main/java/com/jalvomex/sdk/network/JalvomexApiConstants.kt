/*
 * Holds the API version, the names of request headers and query parameters, and one error body key
 * as shared string constants.
 */
package com.jalvomex.sdk.network

internal object JalvomexApiConstants {
    const val API_VERSION = "v4"
    const val ACCESS_TOKEN_HEADER = "access-token"
    const val SDK_VERSION_HEADER = "JalvomexSDK-Version"
    const val LOCALIZATION_PARAMETER = "lang"
    const val USER_AUTH_TOKEN_HEADER = "auth-token"
    const val ERROR_TIMEOUT_KEY = "seconds_to_wait"
    const val ADOPTION_PARAMETER = "adoption"
}
