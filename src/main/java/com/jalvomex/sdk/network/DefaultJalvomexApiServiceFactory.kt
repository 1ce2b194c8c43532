/*
 * Concrete factory that builds clients through JalvomexApiHttpClient with the given HTTP
 * properties and forwards Ktor log messages to logDebug under the api_service tag.
 */
package com.jalvomex.sdk.network

import com.jalvomex.domain.logger.logDebug

import io.ktor.client.plugins.logging.Logger

import kotlinx.serialization.json.Json

internal class DefaultJalvomexApiServiceFactory(
    json: Json,
    httpProps: JalvomexApiHttpProps,
) : BaseJalvomexApiServiceFactory(
    json = json,
    httpClientBuilder = { JalvomexApiHttpClient(props = httpProps, block = it) },
    logger = object : Logger {
        override fun log(message: String) {
            logDebug(message, "api_service")
        }
    },
)
