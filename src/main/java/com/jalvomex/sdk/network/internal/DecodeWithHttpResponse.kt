/*
 * Decodes a value of any type T from the body text and returns it alongside the originating
 * HttpResponse; it is the generic form of the Apple sign-in decoder.
 */
package com.jalvomex.sdk.network.internal

import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.KSerializer

internal inline fun <T> JalvomexApiServiceImpl.decodeWithHttpResponse(
    response: HttpResponse,
    serializer: KSerializer<T>,
    result: String,
): Pair<HttpResponse, T> = response to json.decodeFromString(serializer, result)
