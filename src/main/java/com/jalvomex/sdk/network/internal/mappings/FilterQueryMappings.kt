/*
 * Appends filter query parameters to a request, built by a FilterUrlSerializer set to sale or
 * rent; the two functions differ only in that offer type, which decides the price_type value.
 */
package com.jalvomex.sdk.network.internal.mappings

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

fun HttpRequestBuilder.addSaleFilterParameters(filter: Filter) {
    val serializer = FilterUrlSerializer(ObjectOfferType.SALE)
    val params = serializer.convertToMap(filter)
    params.forEach { (key, value) ->
        parameter(key, value)
    }
}

fun HttpRequestBuilder.addRentFilterParameters(filter: Filter) {
    val serializer = FilterUrlSerializer(ObjectOfferType.RENT)
    val params = serializer.convertToMap(filter)
    params.forEach { (key, value) ->
        parameter(key, value)
    }
}
