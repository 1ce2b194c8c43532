/*
 * Declares one read-only, non-null String property, accessToken, for implementers.
 */
package com.jalvomex.sdk.network.provider

interface JalvomexApiAccessTokenProvider {

    val accessToken: String
}
