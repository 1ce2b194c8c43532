/*
 * Declares one read-only, non-null String property, sdkVersion, for implementers.
 */
package com.jalvomex.sdk.network.provider

interface JalvomexApiSDKVersionProvider {

    val sdkVersion: String
}
