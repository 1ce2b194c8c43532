package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.domain.model.realtyform.RealtyFormImageType
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.parameters

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {
    override suspend fun createRealtyFormImage(
        realtyId: Int,
        position: Int,
        rotateAngle: Int,
        imageType: RealtyFormImageType,
    ): RealtyFormImage {
        val requestBuilder = HttpRequestBuilder.default(
            httpMethod = HttpMethod.Post,
            path = "/realties/form/$realtyId/images/create",
        ).apply {
            setBody(
                FormDataContent(
                    parameters {
                        // Form fields are sent as their toString() text, e.g. rotateAngle 90 is
                        // sent as "90".
                        append("rotate_angle", rotateAngle.toString())
                        append("position", position.toString())
                        // The type field carries imageType.toString(), so the server sees whatever
                        // text that produces.
                        append("type", imageType.toString())
                    },
                ),
            )
        }
        // The response body is decoded as a RealtyFormImage; a body that does not match this
        // serializer fails here.
        return performApiRequest(
            requestBuilder = requestBuilder,
            serializer = RealtyFormImage.serializer(),
        )
    }

    override suspend fun uploadRealtyFormImage(
        realtyId: Int,
        realtyImageId: Int,
        image: BinaryData,
        onUpload: (suspend (progress: Long, total: Long) -> Unit)?,
    ): HttpResponse {
        // Returns the raw HttpResponse instead of a decoded model, leaving status and body
        // handling to the caller.
        return HttpRequestBuilder.default(
            httpMethod = HttpMethod.Post,
            path = "/realties/form/$realtyId/images/$realtyImageId/upload",
        ).also { builder ->
            builder.setBody(
                MultiPartFormDataContent(
                    formData {
                        append(
                            "image",
                            image.bytes,
                            Headers.build {
                                // The file name is derived from realtyId, not realtyImageId; for
                                // realty 42 every image uploads as "42.jpg".
                                append(HttpHeaders.ContentDisposition, "filename=\"$realtyId.jpg\"")
                            },
                        )
                    },
                ),
            )
            if (onUpload != null) {
                // Attached only when a callback is given, so requests without one carry no
                // progress listener.
                builder.onUpload(onUpload)
            }
        }.let { requestBuilder ->
            performApiRequest(requestBuilder)
        }
    }

}
