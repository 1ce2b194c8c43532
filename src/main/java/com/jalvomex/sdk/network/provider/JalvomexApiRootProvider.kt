/*
 * Declares root, which implementers compute from a given JalvomexApiConfig as a String.
 */
package com.jalvomex.sdk.network.provider

import com.jalvomex.sdk.network.JalvomexApiConfig

interface JalvomexApiRootProvider {

    fun root(config: JalvomexApiConfig): String
}
