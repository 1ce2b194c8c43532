/*
 * Declares one read-only String property, userAuthToken, which implementers may leave null.
 */
package com.jalvomex.sdk.network.provider

interface JalvomexApiUserAuthTokenProvider {

    val userAuthToken: String?
}
