/*
 * Declares one read-only String property, localization, which implementers may leave null.
 */
package com.jalvomex.sdk.network.provider

interface JalvomexApiLocalizationProvider {

    val localization: String?
}
