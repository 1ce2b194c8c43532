/*
 * Exposes BuildKonfig's sdkVersion to the network layer through a single shared provider object.
 */
package com.jalvomex.sdk.api

import com.jalvomex.sdk.BuildKonfig
import com.jalvomex.sdk.network.provider.JalvomexApiSDKVersionProvider

object ApiSDKVersionProvider : JalvomexApiSDKVersionProvider {

    override val sdkVersion: String
        get() = BuildKonfig.sdkVersion
}
