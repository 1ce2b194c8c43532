/*
 * Declares one read-only JalvomexApiFlags property, apiFlags, for implementers.
 */
package com.jalvomex.sdk.network.provider

import com.jalvomex.sdk.network.JalvomexApiFlags

interface JalvomexApiFlagsProvider {

    val apiFlags: JalvomexApiFlags
}
