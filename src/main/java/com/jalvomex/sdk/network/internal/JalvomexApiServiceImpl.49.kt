package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserPhoneEdition
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod

class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {

    /**
     * phoneId is interpolated directly into the path "/user/phones/{phoneId}"; the response is
     * decoded as a User.
     */
    override suspend fun editUserPhone(phoneId: Int, userPhoneEdition: UserPhoneEdition): User {
        val requestBuilder = HttpRequestBuilder.default(
            httpMethod = HttpMethod.Put,
            path = "/user/phones/${phoneId}"
        ).apply {
            // The body is set after default() builds the request, so the edition object is
            // serialized into the PUT body; serialization depends on the client's configured
            // content negotiation.
            setBody(userPhoneEdition)
        }
        return requestBuilder.performApiRequest(User.serializer())
    }

}
