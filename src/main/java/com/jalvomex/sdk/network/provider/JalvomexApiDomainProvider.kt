/*
 * Supplies the domain string that the network code uses for the API.
 */
package com.jalvomex.sdk.network.provider

internal interface JalvomexApiDomainProvider {
    val domain: String
}
