package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.realtyform.RealtyFormHouse
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.model.realtyform.ApiRealtyFormDeleteImagesBody
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod

/**
 * All requests go through the injected HttpClient.
 */
internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {

    /**
     * Returns the houses of one building as decoded with RealtyFormHouse.serializer().
     */
    override suspend fun getRealtyFormBuildingHouses(buildingId: Int): List<RealtyFormHouse> =
        performApiRequestForList(
            requestBuilder =
                HttpRequestBuilder.default(HttpMethod.Get, "/realties/form/building-houses").apply {
                    // The building id is sent as the "building_id" query parameter on a GET.
                    parameter("building_id", buildingId)
                },
            serializer = RealtyFormHouse.serializer()
        )

    override suspend fun deleteRealtyFormImages(realtyId: Int, realtyImageIds: List<Int>) =
        performApiRequest(
            requestBuilder =
                HttpRequestBuilder.default(HttpMethod.Delete, "/realties/form/$realtyId/images").apply {
                    // The image ids go in a DELETE request body, not the query; they are wrapped
                    // in ApiRealtyFormDeleteImagesBody rather than sent as a bare list.
                    setBody(
                        body = ApiRealtyFormDeleteImagesBody(
                            imagesIds = realtyImageIds
                        )
                    )
                }
        )

}
