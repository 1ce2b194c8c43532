package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtyFormUpdate
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

/**
 * Implements the realty form endpoints over the injected client; every call goes through
 * performApiRequest with a request built by HttpRequestBuilder.default.
 */
class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {
    override suspend fun updateRealtyForm(
        id: Int,
        update: RealtyFormUpdate,
        isPreDraft: Boolean
    ): RealtyForm = performApiRequest(
            HttpRequestBuilder.default(HttpMethod.Put, "/realties/form/$id").apply {
                // The pre-draft flag travels as a query parameter, not inside the body, so the
                // same update payload serves both modes.
                parameter("pre_draft", isPreDraft)
                setBody(update)
            },
            RealtyForm.serializer()
        )

    /**
     * Publish, unpublish and delete return the raw HttpResponse because no typed body is decoded
     * for them.
     */
    override suspend fun publishRealty(id: Int): HttpResponse =
        performApiRequest(HttpRequestBuilder.default(HttpMethod.Post, "/realties/form/$id/publish"))

    override suspend fun unpublishRealty(id: Int): HttpResponse =
        performApiRequest(HttpRequestBuilder.default(HttpMethod.Post, "/realties/form/$id/unpublish"))

    override suspend fun deleteRealty(id: Int): HttpResponse =
        performApiRequest(HttpRequestBuilder.default(HttpMethod.Delete, "/realties/form/$id"))
}
