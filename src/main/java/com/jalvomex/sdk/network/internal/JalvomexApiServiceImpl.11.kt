package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addBuildingSortParameters
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addSaleFilterParameters
import com.jalvomex.sdk.network.serializer.BuildingApiSerializer
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod

/**
 * Implements JalvomexApiService by issuing requests through the injected HttpClient; base URL and
 * other client configuration come from that client, since only a relative path is given here.
 */
public class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    override suspend fun getBuildings(
        filter: Filter,
        geoFilter: GeoFilter,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType
    ): List<Building> {
        // The response is decoded as a list with BuildingApiSerializer, one Building per element.
        return performApiRequestForList(
            method = HttpMethod.Get,
            path = "/building/list",
            serializer = BuildingApiSerializer,
        ) {
            addSaleFilterParameters(filter)
            addGeoFilterParameters(geoFilter)
            addBuildingSortParameters(sortType)
            // limit and offset are sent unchanged as query parameters for paging, e.g. limit 20
            // with offset 40 asks for the third page of 20.
            parameter("limit", limit)
            parameter("offset", offset)
        }
    }

}
