/*
 * Reads a response body whose exchange_rate field holds a single exchange rate as a Double.
 */
package com.jalvomex.sdk.network.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiExchangeRate(
    @SerialName("exchange_rate")
    val exchangeRate: Double
)
