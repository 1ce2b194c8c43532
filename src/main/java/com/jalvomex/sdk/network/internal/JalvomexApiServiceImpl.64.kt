package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.building.BuildingUnitsGroup
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json

internal class JalvomexApiServiceImpl(
    @PublishedApi internal val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    override suspend fun getBuildingUnits(buildingId: Int): List<BuildingUnitsGroup> {
        val requestBuilder = HttpRequestBuilder.default(
            HttpMethod.Get,
            "/buildings/$buildingId/units",
        )
        // The flag is read on every call, so changing it takes effect on the next request without
        // rebuilding the service.
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            // The adoption parameter is serialized with the same Json instance used to decode
            // responses.
            requestBuilder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        // A 204 No Content response yields an empty list
        return performApiRequestForList(
            requestBuilder,
            BuildingUnitsGroup.serializer(),
        )
    }
}
