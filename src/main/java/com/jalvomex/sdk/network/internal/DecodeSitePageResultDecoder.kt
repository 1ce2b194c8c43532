/*
 * Turns the result text into a SitePage using the supplied serializer and the service's Json
 * settings; text that does not match makes decode throw.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.sitepage.SitePage
import kotlinx.serialization.KSerializer

internal class DecodeSitePageResultDecoder(
    private val service: JalvomexApiServiceImpl,
    private val serializer: KSerializer<SitePage>,
    private val result: String,
) {
    fun decode(): SitePage {
        return service.json.decodeFromString(serializer, result)
    }
}
