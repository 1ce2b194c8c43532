/*
 * Parses the result text into an ApiSitePageUrl, an internal network model rather than a domain
 * type, with the service's Json instance; bad text throws.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.sdk.network.internal.model.ApiSitePageUrl
import kotlinx.serialization.KSerializer

internal class EncodeSitePageResultDecoder(
    private val service: JalvomexApiServiceImpl,
    private val serializer: KSerializer<ApiSitePageUrl>,
    private val result: String,
) {
    fun decode(): ApiSitePageUrl {
        return service.json.decodeFromString(serializer, result)
    }
}
