package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.user.User
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.model.auth.ApiAuthVerifiedPhoneBody
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    /**
     * Posts to /user/phones and decodes the response with User.serializer(), returning the user as
     * the server reports it after the phone is added.
     */
    override suspend fun addUserPhone(
        phoneNumber: String,
        verificationCode: Int,
    ): User = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Post, "/user/phones").apply {
            // The phone number travels together with its verification code in one body, so the
            // server can check the code and attach the phone in a single request.
            setBody(ApiAuthVerifiedPhoneBody(phoneNumber, verificationCode))
        },
        User.serializer(),
    )
}
