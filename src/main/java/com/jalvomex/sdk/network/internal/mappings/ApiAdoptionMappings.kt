/*
 * Adds an adoption query parameter by encoding the value with the given Json and taking the
 * primitive's raw content, so a string value is sent without JSON quotes.
 */
package com.jalvomex.sdk.network.internal.mappings

import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive

internal fun HttpRequestBuilder.addAdoptionParameter(adoption: ApiRequestAdoption, json: Json) {
    with(json) {
        parameter(
            "adoption",
            encodeToJsonElement(ApiRequestAdoption.serializer(), adoption).jsonPrimitive.content
        )
    }
}
