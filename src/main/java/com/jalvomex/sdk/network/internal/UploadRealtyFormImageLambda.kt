package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.BinaryData
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

/**
 * Form-data builder for `uploadRealtyFormImage`: appends the image bytes as a
 * JPEG part named after the realty id.
 */
internal class UploadRealtyFormImageLambda(
    private val image: BinaryData,
    private val realtyId: Int,
) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        // The bytes are read on every invocation, so each time the builder runs it appends a fresh
        // part.
        val bytes = image.toByteArray()
        val headers = HeadersBuilder()
        headers.append(HttpHeaders.ContentType, "image/jpeg")
        // The filename comes from the realty id, e.g. id 42 gives "42.jpeg"; the MIME type is
        // fixed to JPEG whatever the bytes hold.
        headers.append(HttpHeaders.ContentDisposition, "filename=${realtyId}.jpeg")
        formData.append("image", bytes, headers.build())
    }
}
