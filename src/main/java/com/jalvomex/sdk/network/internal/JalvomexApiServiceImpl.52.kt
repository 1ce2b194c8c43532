package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    /**
     * Decodes the response body as a list of RealtyForm rather than returning the raw
     * HttpResponse.
     */
    override suspend fun getUserRealties(): List<RealtyForm> {
        return performApiRequestForList<RealtyForm>(
            HttpRequestBuilder.default_(HttpMethod.Get, "/user/realties")
        )
    }

    /**
     * Returns the raw HttpResponse, so callers check the status and read any body themselves.
     */
    override suspend fun sendUserFeedback(userFeedback: UserFeedback): HttpResponse {
        val builder = HttpRequestBuilder.default_(HttpMethod.Post, "/user/feedback")
        // The body is set before the request is performed, so it is part of the request that is
        // sent. Serializing a UserFeedback requires content negotiation configured on httpClient.
        builder.setBody(userFeedback)
        return performApiRequest(builder)
    }

}
