package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.building.Building
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.serializer.FavoriteBuildingsApiSerializer
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Implements JalvomexApiService over the injected HttpClient; every call goes through
 * performApiRequest or performApiRequestForList, so request defaults come from
 * HttpRequestBuilder.default.
 */
class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    override suspend fun addFavoriteBuilding(id: Int): HttpResponse = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Post, "/favorite/add_favorite_building").apply {
            setBody(buildJsonObject { put("building_id", id) })
        }
    )

    /**
     * Uses POST with a JSON body to a drop endpoint rather than HTTP DELETE, and removes only the
     * single building given by id.
     */
    override suspend fun deleteFavoriteBuildings(id: Int): HttpResponse = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Post, "/favorite/drop_favorite_building").apply {
            setBody(buildJsonObject { put("building_id", id) })
        }
    )

    /**
     * The list is decoded with FavoriteBuildingsApiSerializer rather than a default serializer.
     */
    override suspend fun getFavoriteBuildings(): List<Favorite<Building>> = performApiRequestForList(
        HttpRequestBuilder.default(HttpMethod.Get, "/favorite/building/list"),
        FavoriteBuildingsApiSerializer
    )
}
