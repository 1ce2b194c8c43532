/*
 * Implements the SDK's API service on top of a Ktor HttpClient. Most methods build a request with
 * the private `default` builder, which points it at the provider's root under a "/v4/" base path
 * and marks it as JSON, then add query parameters or a body. The request is executed, and list
 * endpoints turn a 204 reply into an empty list. Text bodies are decoded with the shared Json
 * instance on Dispatchers.Default. Failures go through one catch ladder, repeated in most methods
 * and helpers: handleResponseError throws domain errors for mapped statuses, decoding failures
 * become SerializationError, cancellation and existing NetworkErrors pass through, and anything
 * else becomes NetworkError.Unknown carrying the request URL.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.Platform
import com.jalvomex.domain.current
import com.jalvomex.domain.error.AuthError
import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.MapModel
import com.jalvomex.domain.model.apartment.details.LayoutApartmentDetails
import com.jalvomex.domain.model.apartment.details.RealtyApartmentDetails
import com.jalvomex.domain.model.apartment.details.UnitApartmentDetails
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.ApartmentSerializer
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.Building3DModel
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.building.BuildingUnitsGroup
import com.jalvomex.domain.model.building.BuildingUnitsGroupSummary
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.developer.Developer
import com.jalvomex.domain.model.developer.DeveloperDetails
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import com.jalvomex.domain.model.filter.option.RangeBounds
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.GeocodingResult
import com.jalvomex.domain.model.geo.HousesMapResult
import com.jalvomex.domain.model.lead.TrackPhoneCallData
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtyFormHouse
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.domain.model.realtyform.RealtyFormImageType
import com.jalvomex.domain.model.realtyform.RealtyFormImageUpdate
import com.jalvomex.domain.model.realtyform.RealtyFormUpdate
import com.jalvomex.domain.model.search.SearchResult
import com.jalvomex.domain.model.search.SearchResultSerializer
import com.jalvomex.domain.model.sitepage.SitePage
import com.jalvomex.domain.model.string
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserEdition
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.domain.model.user.UserPhoneEdition
import com.jalvomex.domain.model.user.UserRequestWithTimeout
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthResponse
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.network.JalvomexApiConfig
import com.jalvomex.sdk.network.JalvomexApiErrorMessages
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.internal.model.ApiGeocodingAutocompleteBody
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addBuildingSortParameters
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addRentFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addSaleFilterParameters
import com.jalvomex.sdk.network.internal.mappings.toApartmentsSignInRequest
import com.jalvomex.sdk.network.internal.mappings.toAuthResponse
import com.jalvomex.sdk.network.internal.mappings.toBuildingsSignInRequest
import com.jalvomex.sdk.network.internal.model.ApiApartmentsCount
import com.jalvomex.sdk.network.internal.model.ApiBuildingsCount
import com.jalvomex.sdk.network.internal.model.ApiExchangeRate
import com.jalvomex.sdk.network.internal.model.ApiFavoriteApartment
import com.jalvomex.sdk.network.internal.model.ApiGeocodingBody
import com.jalvomex.sdk.network.internal.model.ApiGeocodingReverseBody
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.internal.model.ApiSitePageUrl
import com.jalvomex.sdk.network.internal.model.auth.ApiAuthVerifiedPhoneBody
import com.jalvomex.sdk.network.internal.model.auth.ApiAuthVerifyPhoneBody
import com.jalvomex.sdk.network.internal.model.realtyform.ApiRealtyFormDeleteImagesBody
import com.jalvomex.sdk.network.internal.model.realtyform.ApiRealtyFormPreDraft
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import com.jalvomex.sdk.network.provider.JalvomexApiLocalizationProvider
import com.jalvomex.sdk.network.provider.JalvomexApiRootProvider
import com.jalvomex.sdk.network.serializer.BuildingApiSerializer
import com.jalvomex.sdk.network.serializer.DeveloperDetailsApiSerializer
import com.jalvomex.sdk.network.serializer.FavoriteBuildingsApiSerializer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.parameters
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.util.toByteArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put
import kotlinx.serialization.serializer
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry
import java.util.concurrent.CancellationException
import kotlin.collections.joinToString
import kotlin.coroutines.CoroutineContext
import kotlin.text.decodeToString

/**
 * Holds no mutable state of its own. config and rootProvider fix the base URL in default, json
 * decodes every body and encodes body fragments, and httpClient executes every request.
 * apiFlagsProvider and localeProvider are read on each call, so a changed flag or locale applies
 * from the next request on.
 */
internal class JalvomexApiServiceImpl(
    private val config: JalvomexApiConfig,
    internal val json: Json,
    private val httpClient: HttpClient,
    private val rootProvider: JalvomexApiRootProvider,
    private val localeProvider: JalvomexApiLocalizationProvider,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    // Fetches the POI 3D models; a 204 response yields an empty list.
    override suspend fun getPoi3dModels(): List<MapModel> {
        // With an empty path, default leaves encodedPath at the "/v4/" base. appendPathSegments
        // then adds the segment after it, so the request goes to the root followed by
        // /v4/poi-3d-models.
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "")
        builder.url { appendPathSegments("poi-3d-models") }
        val serializer = MapModel.serializer()
        // The URL string is taken before execution so every error below can name the request. It
        // includes query parameters, unlike the encodedPath that handleResponseError puts into its
        // own errors.
        val url = builder.url.buildString()
        try {
            // Only 204 is special-cased. Any other status that the client returns without
            // throwing, such as 200 or 206, is decoded as a list.
            val response = HttpStatement(builder, httpClient).execute()
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            // The body is buffered fully in memory and decoded as UTF-8 whatever charset the
            // response declares. The single-object methods differ here: they use body<String>(),
            // which follows the response charset.
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            // Decoding runs off the caller's dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ResponseException) {
            // Reached when the client throws for an error status. handleResponseError throws for
            // 400, 401, 404, 422 and 500. For every other status it returns, and the Unknown below
            // is thrown. Anything thrown inside a catch clause leaves the method directly, because
            // sibling catch clauses do not apply to it.
            handleResponseError(e.response)
            // Only the ResponseException's own cause is attached, and that cause may be null. The
            // ResponseException itself is not kept.
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            // A body that does not fit the expected shape ends here with the URL attached. For
            // example, an object where a list is expected, or an empty body.
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // Errors thrown by handleResponseError inside the try are already mapped. This branch
            // keeps the Throwable branch below from wrapping them a second time.
            throw e
        } catch (e: CancellationException) {
            // Coroutine cancellation must propagate unchanged. Without this branch the Throwable
            // catch would turn a cancelled call into NetworkError.Unknown, and the coroutine would
            // not end as cancelled.
            throw e
        } catch (e: Throwable) {
            // The stack trace goes to standard error before wrapping. After that, the original
            // exception is seen only as the cause of NetworkError.Unknown.
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    // Executes the request and decodes the body as a list; a 204 response yields an empty list.
    private suspend inline fun <reified R : Any> performApiRequestForList(
        request: HttpRequestBuilder,
    ): List<R> {
        // The element serializer is resolved from the reified type at each inline call site. For
        // example, GeoObject for getMainGeoObjects or Int for getRentBuildingsMap. The lookup runs
        // before the try, so a type without a serializer throws to the caller unmapped.
        val serializer = serializer<R>()
        // Taken from the builder the caller already filled, so query parameters added by the
        // caller appear in the error URL.
        val requestUrlForError = request.url.buildString()
        try {
            val response = HttpStatement(request, httpClient).execute()

            // A 204 carries no body, so the method returns before any read or decode is attempted.
            if (response.status == HttpStatusCode.NoContent) return emptyList()

            val responseBody: ByteArray = response.bodyAsChannel().toByteArray()
            val bodyString = responseBody.decodeToString()
            // Only parsing moves to Dispatchers.Default. The network read above completes on the
            // caller's dispatcher, and the result is returned to the caller's context.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), bodyString)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = requestUrlForError, cause = e.cause)
        } catch (serializationError: SerializationException) {
            throw NetworkError.SerializationError(url = requestUrlForError, serializationError)
        } catch (knownError: NetworkError) {
            throw knownError
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Throwable) {
            exception.printStackTrace()
            throw NetworkError.Unknown(url = requestUrlForError, cause = exception)
        }
    }

    override suspend fun getMainGeoObjects(): List<GeoObject> {
        // The reified builder overload takes its element type from the declared return type,
        // List<GeoObject>. This path uses the underscore segment geo_object, unlike the
        // geo-objects paths used elsewhere.
        return performApiRequestForList(
            request = HttpRequestBuilder.default(HttpMethod.Get, "/geo_object/main"),
        )
    }

    override suspend fun getRootGeoObjects(): List<GeoObject> {
        // The same sequence as the list helpers, written out inline for the root geo objects.
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/geo-objects/root")
        val serializer = GeoObject.serializer()

        // slug holds the full request URL with scheme, host and any query, and every error below
        // reports it.
        val slug = request.url.buildString()
        // try is used as an expression here. The early return on 204 leaves the function directly
        // instead of becoming the try's value.
        return try {
            val response = HttpStatement(request, httpClient).execute()
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val body = response.bodyAsChannel().toByteArray().decodeToString()
            // Decoding runs off the caller's dispatcher
            withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = slug, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(slug, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = slug, cause = e)
        }
    }

    override suspend fun getGeoObjects(ids: List<Int>): List<GeoObject> {
        val requestBuilder = HttpRequestBuilder.default(
            httpMethod = HttpMethod.Get,
            path = "/geo-objects"
        )
        // ids are sent as one comma-joined query value. For example, [4, 15, 16] gives ids=4,15,16
        // before URL encoding, and an empty list sends ids with an empty value.
        requestBuilder.parameter("ids", ids.joinToString(",") { it.toString() })

        val serializer = GeoObject.serializer()
        val url = requestBuilder.url.buildString()

        try {
            val statement = HttpStatement(requestBuilder, httpClient)
            // The full HttpResponse is returned. Its body is read in three steps below: channel,
            // bytes, then UTF-8 text.
            val responseChannel = statement.execute()

            if (responseChannel.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val responseBodyStream = responseChannel.bodyAsChannel()
            val responseBodyByteArray = responseBodyStream.toByteArray()
            val responseBodyText = responseBodyByteArray.decodeToString()

            // Decoding runs off the caller's dispatcher.
            return withContext(Dispatchers.Default) {
                // Calls the (kSerializer, body) overload. It logs the raw body on a decoding
                // failure and rethrows, so the SerializationException still reaches the
                // SerializationError branch here.
                performApiRequestForList(
                    kSerializer = serializer,
                    body = responseBodyText
                )
            }

        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                cause = e.cause, url = url
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(
                url = url,
                cause = e
            )
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(cause = e, url = url)
        }
    }

    /**
     * Generic single-object request. A status other than 200 first goes to handleResponseError,
     * which throws for the statuses it maps. For others, such as 201 or 403, it returns, and the
     * body is still decoded as T.
     */
    private suspend fun <T>executeRequest(
        builder: HttpRequestBuilder,
        deserializer: KSerializer<T>,
    ): T {
        // The URL is taken before the request runs, since plugins may change the builder.
        val url = builder.url.buildString()

        return try {
            val response = HttpStatement(builder, httpClient).execute()

            // A 204 is also not 200, so it passes through the handler, which returns for it.
            // Decoding the empty body then fails as SerializationError.
            if (response.status != HttpStatusCode.OK) handleResponseError(httpResponse = response)

            // body<String>() reads the text using the response charset.
            val responseBody = response.body<String>()

            // decodeFromString raises a SerializationException subtype for malformed JSON, and the
            // branch below turns it into SerializationError.
            withContext(Dispatchers.Default) {
                json.decodeFromString(
                    deserializer = deserializer,
                    string = responseBody
                )
            }
        } catch (error: ResponseException) {
            // Falls back to an unknown error if the response handler does not throw.
            handleResponseError(error.response)
            throw NetworkError.Unknown(
                url = url,
                cause = error.cause,
            )
        } catch (error: SerializationException) {
            throw NetworkError.SerializationError(
                url = url,
                cause = error
            )
        } catch (error: NetworkError) {
            throw error
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            error.printStackTrace()
            throw NetworkError.Unknown(
                url = url,
                cause = error,
            )
        }
    }

    override suspend fun getGeoObject(
        id: Int
    ): GeoObject = executeRequest(
        builder = HttpRequestBuilder.default(
            httpMethod = HttpMethod.Get,
            path = "/geo_object/view/$id"
        ),
        deserializer = GeoObject.serializer(),
    )

    /**
     * Internal helper to execute a GET request that returns a JSON list.
     * Encapsulates error handling and deserialization; a 204 response yields an empty list.
     */
    private suspend inline fun <reified T> performApiRequestForList(
        path: String
    ): List<T> {
        // This overload builds its own GET request from the path, so callers cannot add query
        // parameters or a body.
        val request = HttpRequestBuilder.default(HttpMethod.Get, path)
        // T is reified, so the element serializer is found from the call site's type. As in the
        // other reified helpers, the lookup happens before the try.
        val serializer = serializer<T>()
        // Despite the variable's name, reqPath holds the full URL string, including scheme and
        // host.
        val reqPath = request.url.buildString()
        try {
            // Send GET request
            val httpResponse: HttpResponse = HttpStatement(request, httpClient).execute()
            if (httpResponse.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            // Read response body
            val responseText: String = httpResponse.bodyAsChannel().toByteArray().decodeToString()

            // Offload JSON parsing to background thread and wait for result
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), responseText)
            }

        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(cause = e.cause, url = reqPath)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(cause = e, url = reqPath)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            // Пробрасываем CancellationException
            throw e
        } catch (e: Throwable) {
            // Если вылетела любая другая ошибка, логируем ее и превращаем в нашу ошибку
            e.printStackTrace()
            throw NetworkError.Unknown(cause = e, url = reqPath)
        }
    }

    override suspend fun getGeoObjectChildren(id: Int): List<GeoObject> {
        // A String argument with T inferred from the return type selects the path overload. The
        // request carries no parameters.
        return performApiRequestForList("/geo-objects/$id/children")
    }

    override suspend fun findGeoObject(coordinates: LngLatDefinable): GeoObject {
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/geo-objects/find").apply {
            // Each coordinate is sent as the .value of its component. For example, a point at
            // longitude 30.52 and latitude 50.45 gives lng=30.52&lat=50.45.
            parameter("lng", coordinates.lng.value)
            parameter("lat", coordinates.lat.value)
        }
        val serializer = GeoObject.serializer()
        val url = request.url.buildString()
        return try {
            val response = HttpStatement(request, httpClient).execute()

            // Only a non-200 status is passed to the handler. A 204 is passed too and returns from
            // it; reading its empty body then fails as SerializationError.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }

            val result = response.body<String>()

            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, result)
            }
        } catch (error: ResponseException) {
            // handleResponseError is expected to throw the matching error for the response
            handleResponseError(error.response)
            throw NetworkError.Unknown(url = url, cause = error.cause)
        } catch (error: SerializationException) {
            throw NetworkError.SerializationError(url, error)
        } catch (error: NetworkError) {
            throw error
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            error.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = error)
        }
    }

    override suspend fun getGeoObjectGeometry(id: Int): GeoJsonGeometry {
        // Fetches a single geometry object, decoded with GeoJsonGeometry's serializer. It is the
        // same ladder as executeRequest, written out inline.
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/geo-objects/$id/geometry")
        val serializer = GeoJsonGeometry.serializer()
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            // A non-200 status is handed to the mapper. If the mapper returns, decoding continues
            // with whatever body the server sent.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // Decoding runs off the caller's dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    // Fetches the locality of a geo object and maps request failures to NetworkError.
    override suspend fun getGeoObjectLocality(id: Int): GeoObject {
        // The id is interpolated into the path. For example, id 3 gives /geo-objects/3/locality
        // under the base.
        val requestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/geo-objects/$id/locality")
        val requestSerializer = GeoObject.serializer()
        // Captured once, then used by every branch below, including the fallback after
        // handleResponseError.
        val stringUrl = requestBuilder.url.buildString()

        try {
            val response = HttpStatement(requestBuilder, httpClient).execute()

            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }

            val responseBody = response.body<String>()

            return withContext(Dispatchers.Default) {
                json.decodeFromString(
                    deserializer = requestSerializer,
                    string = responseBody
                )
            }
        } catch (exception: ResponseException) {
            handleResponseError(exception.response)
            // Reached only if handleResponseError returns without throwing, so a
            // ResponseException still ends in a NetworkError.
            throw NetworkError.Unknown(url = stringUrl, cause = exception.cause)
        } catch (exception: SerializationException) {
            throw NetworkError.SerializationError(stringUrl, exception)
        } catch (error: NetworkError) {
            throw error
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            exception.printStackTrace()
            throw NetworkError.Unknown(url = stringUrl, cause = exception)
        }
    }

    override suspend fun search(
        query: String,
        limit: Int,
        offset: Int,
    ): List<SearchResult> {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/search")
        // The three values are sent as they are, and paging is left to the caller. For example,
        // limit 20 with offset 40 asks for items 41 to 60.
        builder.parameter("query", query)
        builder.parameter("limit", limit)
        builder.parameter("offset", offset)
        // Each element is decoded by SearchResultSerializer, the serializer object named here, not
        // by a generated serializer.
        val serializer: KSerializer<SearchResult> = SearchResultSerializer
        val url = builder.url.buildString()

        try {
            val response = HttpStatement(builder, httpClient).execute()
            // No content means no results
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun getBuildings(
        filter: Filter,
        geoFilter: GeoFilter,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType
    ): List<Building> {
        // Delegates to httpRequest. Its block applies filter, geo, sort and paging parameters to
        // the default builder before the URL is captured.
        return httpRequest(
            method = HttpMethod.Get,
            url = "/building/list",
            serializer = BuildingApiSerializer,
        ) {
            // Each helper appends query parameters. The order here only sets their order in the
            // query string, and a key added twice would be sent twice.
            addSaleFilterParameters(filter)
            addGeoFilterParameters(geoFilter)
            addBuildingSortParameters(sortType)
            parameter("limit", limit)
            parameter("offset", offset)
        }
    }

    override suspend fun getBuildings(ids: List<Int>): List<Building> {
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/building/list").apply {
            // For example, ids [3, 7, 9] give building_ids=3,7,9 and limit=3, so the server is
            // asked for exactly as many buildings as ids. An empty list sends building_ids with an
            // empty value and limit=0.
            parameter("building_ids", ids.joinToString(",") { it.toString() })
            parameter("limit", ids.size)
        }
        // The same custom serializer as the filtered getBuildings, so both overloads produce
        // identical Building objects.
        val serializer = BuildingApiSerializer
        val url = request.url.buildString()
        // A client error is reported through handleResponseError outside the generic failure mapping.
        val requestError = try {
            // The inner try only turns a ResponseException into a value, so the outer catches
            // never wrap it as Unknown; every other outcome returns or throws from here.
            try {
                val response: HttpResponse = HttpStatement(request, httpClient).execute()
                if (response.status == HttpStatusCode.NoContent) {
                    return emptyList()
                }
                val body = response.bodyAsChannel().toByteArray().decodeToString()
                return withContext(Dispatchers.Default) {
                    json.decodeFromString(ListSerializer(serializer), body)
                }
            } catch (e: ResponseException) {
                e
            }
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
        // Reached only when the inner catch turned a ResponseException into a value. The handler
        // throws a domain error for mapped statuses, and otherwise Unknown is thrown with the
        // exception's cause.
        handleResponseError(requestError.response)
        throw NetworkError.Unknown(url = url, cause = requestError.cause)
    }

    override suspend fun getBuildingGeo(id: Int): BuildingGeo {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/buildings/$id/geo")
        // Geo data for one building, decoded as a single object from /buildings/{id}/geo.
        val serializer = BuildingGeo.serializer()
        val url = builder.url.buildString()
        
        try {
            val httpResponse = HttpStatement(builder, httpClient).execute()
            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }
            // body() infers String from the declared type of responseBody.
            val responseBody: String = httpResponse.body()
            // Decoding runs off the caller's dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, responseBody)
            }
        } catch (e: ResponseException) {
            // The error handler maps the failed response before the generic error is thrown
            handleResponseError(e.response)
            throw NetworkError.Unknown(cause = e.cause, url = url)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(cause = e, url = url)
        }
    }

    override suspend fun getBuilding3DModel(id: Int): Building3DModel {
        // The path uses the plural buildings segment, unlike the building/list and building/count
        // endpoints.
        val httpRequestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/buildings/$id/3d-model")
        val serializer = Building3DModel.serializer()
        val url = httpRequestBuilder.url.buildString()
        try {
            val response = HttpStatement(httpRequestBuilder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                // As in the other single-object methods, statuses the handler does not map still
                // fall through to decoding.
                handleResponseError(response)
            }
            val responseBody = response.body<String>()
            // Decoding runs off the caller's dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, responseBody)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun getBuildingDetails(id: Int): BuildingDetails {
        // For example, id 8 gives /buildings/8/details under the base.
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/buildings/$id/details")
        val serializer = BuildingDetails.serializer()
        val requestUrl = request.url.buildString()
        // The try expression's value is the decoded BuildingDetails. Every catch branch throws.
        return try {
            val response = HttpStatement(request, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // Decoding runs on the default dispatcher
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (exception: ResponseException) {
            handleResponseError(exception.response)
            throw NetworkError.Unknown(
                url = requestUrl,
                cause = exception.cause,
            )
        } catch (exception: SerializationException) {
            throw NetworkError.SerializationError(requestUrl, exception)
        } catch (exception: NetworkError) {
            throw exception
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            exception.printStackTrace()
            throw NetworkError.Unknown(
                url = requestUrl,
                cause = exception,
            )
        }
    }

    override suspend fun getBuildingAirflightVideo(
        url: String,
        progressListener: (bytesSentTotal: Long, contentLength: Long) -> Unit,
    ): ByteArray {
        // The URL is absolute and used as given. It does not pass through default, so it gets no
        // root, no /v4/ prefix and no JSON content type from this class.
        val requestUrl = url
        return try {
            val response =
                httpClient.get(url) {
                    // onDownload receives the bytes received so far and the length the response
                    // declares. The listener is called from the download, not from
                    // Dispatchers.Default.
                    onDownload { bytesSentTotal, contentLength ->
                        progressListener(bytesSentTotal, contentLength)
                    }
                }

            // The whole video is buffered into one ByteArray, so memory use grows with the size of
            // the file.
            response.body<ByteArray>()
        } catch (exception: ResponseException) {
            handleResponseError(exception.response)
            throw NetworkError.Unknown(
                url = requestUrl,
                cause = exception.cause,
            )
        } catch (exception: SerializationException) {
            // No JSON is decoded in this method, so the branch only applies if the client's own
            // body conversion raises a SerializationException.
            throw NetworkError.SerializationError(requestUrl, exception)
        } catch (exception: NetworkError) {
            throw exception
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            exception.printStackTrace()
            throw NetworkError.Unknown(
                url = requestUrl,
                cause = exception,
            )
        }
    }

    companion object {
        /**
         * Path for getBuildingsCount. default resolves it against the /v4/ base just like the
         * inline paths.
         */
        private const val BUILDINGS_COUNT = "/building/count"
    }

    override suspend fun getBuildingsCount(filter: Filter, geoFilter: GeoFilter): Int {
        // Positional (builder, serializer) arguments select the (requestBuilder, serializer)
        // overload. The decoded ApiBuildingsCount is then unwrapped to its count field.
        return performApiRequest(
            HttpRequestBuilder.default(HttpMethod.Get, BUILDINGS_COUNT).apply {
                addSaleFilterParameters(filter)
                if (geoFilter != null) {
                    addGeoFilterParameters(geoFilter)
                }
            },
            ApiBuildingsCount.serializer(),
        ).count
    }

    override suspend fun getApartmentsCount(
        filter: Filter,
        geoFilter: GeoFilter?,
        buildingId: Int?,
        osmHouseId: Long?,
    ): Int {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/apartments/count")
        // Sale filter parameters come first. The optional keys below are appended after them.
        builder.addSaleFilterParameters(filter)
        if (geoFilter != null) {
            builder.addGeoFilterParameters(geoFilter)
        }
        if (buildingId != null) {
            // Sent only when not null. For example, buildingId 7 adds building_id=7, while null
            // leaves the key out entirely.
            builder.parameter("building_id", buildingId)
        }
        if (osmHouseId != null) {
            builder.parameter("osm_house_id", osmHouseId)
        }
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            // The adoption parameter is added only while the flag is on. json is passed to the
            // helper together with the value.
            builder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        val serializer = ApiApartmentsCount.serializer()
        val url = builder.url.buildString()
        // Failures are translated into NetworkError values carrying the request url.
        val apartmentsCount = try {
            val response = HttpStatement(builder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
        // Only the integer count leaves this method. The wrapper object is discarded.
        return apartmentsCount.count
    }

    private suspend fun <T> performApiRequest(
        responseResolver: DeserializationStrategy<T>,
        response: String
    ): T {
        // Decodes only and performs no request. request<T> runs it inside withContext, and a
        // SerializationException propagates to that caller's ladder.
        return json.decodeFromString(
            deserializer = responseResolver,
            string = response
        )
    }

    override suspend fun getFilterBuildingsPriceHistogram(
        filter: Filter,
        geoFilter: GeoFilter,
        distributionItemsCount: Int
    ): RangeDistribution {
        val priceHistogramRequest = HttpRequestBuilder.default(
            httpMethod = HttpMethod.Get,
            path = "/filter/building/price-histogram",
        ).apply {
            // Unlike the apartment and rent histograms, the NEXT adoption is added here
            // unconditionally, without checking the flag.
            addAdoptionParameter(
                adoption = ApiRequestAdoption.NEXT,
                json = json
            )
            addSaleFilterParameters(filter)
            geoFilter?.let { addGeoFilterParameters(it) }
            // bar_count asks for that many histogram bars. For example, 30 requests thirty buckets
            // over the price range.
            parameter(
                key = "bar_count",
                value = distributionItemsCount
            )
        }

        // Named requestBuilder and serializer arguments select the (requestBuilder, serializer)
        // overload, which decodes a single RangeDistribution.
        return performApiRequest(
            requestBuilder = priceHistogramRequest,
            serializer = RangeDistribution.serializer()
        )
    }

    override suspend fun getFilterApartmentsPriceHistogram(
        filter: Filter,
        geoFilter: GeoFilter,
        distributionItemsCount: Int
    ): RangeDistribution =
        performApiRequest(
            method = HttpMethod.Get,
            path = "/filter/apartment/price-histogram",
            block = {
                addSaleFilterParameters(filter)
                geoFilter?.let { addGeoFilterParameters(it) }
                parameter("bar_count", distributionItemsCount)
                if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                    // Uses the (method, path, block) overload. Its reified T is inferred as
                    // RangeDistribution from the expression body, so no serializer is passed.
                    addAdoptionParameter(ApiRequestAdoption.NEXT, json)
                }
            }
        )

    override suspend fun getFilterRentRealtiesPriceHistogram(
        filter: Filter,
        geoFilter: GeoFilter,
        distributionItemsCount: Int
    ): RangeDistribution {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/filter/apartment/rent/price-histogram")
        // Rent endpoints apply the Filter through addRentFilterParameters, and sale endpoints
        // through addSaleFilterParameters.
        builder.addRentFilterParameters(filter)
        if (geoFilter != null) {
            builder.addGeoFilterParameters(geoFilter)
        }
        // Added after the filter and geo parameters but before the adoption flag, so it appears in
        // that order in the query.
        builder.parameter("bar_count", distributionItemsCount)

        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            builder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }

        val serializer = RangeDistribution.serializer()
        // Built after every parameter has been applied, so the error URL shows the exact query
        // that was sent.
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // The raw body is decoded off the caller's dispatcher.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun getFilterApartmentsAreaHistogram(
        filter: Filter,
        geoFilter: GeoFilter,
        distributionItemsCount: Int
    ): RangeDistribution = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Get, "/filter/apartment/area-histogram").apply {
            // The apply block fills in filter, geo and bar_count. The finished builder is then
            // passed positionally with the serializer.
            addSaleFilterParameters(filter)
            geoFilter?.let { addGeoFilterParameters(it) }
            parameter("bar_count", distributionItemsCount)

            if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(ApiRequestAdoption.NEXT, json)
            }
        },
        RangeDistribution.serializer(),
    )

    override suspend fun getFilterRentRealtiesAreaHistogram(
        filter: Filter,
        geoFilter: GeoFilter,
        distributionItemsCount: Int,
    ): RangeDistribution {
        // The rent area histogram uses the same parameter set as the rent price histogram, under a
        // different path.
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/filter/apartment/rent/area-histogram").apply {
            addRentFilterParameters(filter)

            geoFilter?.let { addGeoFilterParameters(geoFilter) }

            parameter("bar_count", distributionItemsCount)

            if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(ApiRequestAdoption.NEXT, json)
            }
        }

        // Arguments in (serializer, request) order select the helper-region overload. It behaves
        // like the (requestBuilder, serializer) one: a non-200 status goes to the handler, and the
        // body is decoded off the caller's dispatcher.
        return performApiRequest(RangeDistribution.serializer(), request)
    }



    // region - Helper functions to make API calls

    // The body is read as a String so that json decoding runs on the background dispatcher

    private suspend inline fun <T> performApiRequest(
        serializer: KSerializer<T>,
        request: HttpRequestBuilder,
    ): T {
        // Captured before execution for use in every error this helper throws.
        val requestUrl = request.url.buildString()

        return try {
            val response = HttpStatement(request, httpClient).execute()

            // A status the handler does not map, for example 201, still reaches decoding.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }

            val body = response.body<String>()

            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ResponseException) {
            // Handle throw if normal HTTP error response failed to get handled
            handleResponseError(e.response)

            // Only reached when handleResponseError returns, that is, for statuses it does not
            // map.
            throw NetworkError.Unknown(cause = e.cause, url = requestUrl)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url = requestUrl, cause = e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()

            throw NetworkError.Unknown(cause = e, url = requestUrl)
        }
    }

    // endregion

    // ========== Filter Methods ==========

    override suspend fun getFilterDevelopers(geoFilter: GeoFilter): List<FilterDeveloperOption> {
        val requestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/filter/developers")
        // The developers offered in the filter depend only on the geographic filter, and no sale
        // or rent filter is applied.
        requestBuilder.addGeoFilterParameters(geoFilter)

        val dataSerializer = FilterDeveloperOption.serializer()
        val url = requestBuilder.url.buildString()
        return try {
            val response = HttpStatement(requestBuilder, httpClient).execute()
            // A 204 returns an empty list straight from inside the try expression.
            if (response.status == HttpStatusCode.NoContent) return emptyList()

            val responseBody = response.bodyAsChannel()
                .toByteArray()
                .decodeToString()
            // Decoding runs off the caller's dispatcher
            withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(dataSerializer), responseBody)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (exception: SerializationException) {
            throw NetworkError.SerializationError(url, exception)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            // Cancellation is rethrown without wrapping
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun getSaleExternalFilters(): List<ExternalFilter> {
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/filters")
        // Each filter is decoded with ExternalFilter's serializer through the (kSerializer, body)
        // overload.
        val deserializationStrategy = ExternalFilter.serializer()
        val url: String = request.url.buildString()
        return try {
            val httpResponse: HttpResponse = HttpStatement(request, httpClient).execute()

            if (httpResponse.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val byteArray: ByteArray = httpResponse.bodyAsChannel().toByteArray()
            val responseBody = byteArray.decodeToString()

            // Parsing runs off the caller's dispatcher.
            withContext(Dispatchers.Default) {
                // The overload logs the body on a decoding failure and rethrows. Here it runs
                // inside withContext, so logging also happens on Dispatchers.Default.
                performApiRequestForList(deserializationStrategy, responseBody)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)

            throw NetworkError.Unknown(
                url = url,
                cause = e.cause
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url = url, cause = e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()

            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun getRentExternalFilters(): List<ExternalFilter> {
        // Same flow as the sale filters, except that the path is /filters/rent.
        val requestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/filters/rent")
        val serializer = ExternalFilter.serializer()
        val url = requestBuilder.url.buildString()
        return try {
            val httpResponse: HttpResponse = HttpStatement(requestBuilder, httpClient).execute()

            // An empty response means there are no filters
            if (httpResponse.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val responseBody = httpResponse.bodyAsChannel().toByteArray().decodeToString()
            withContext(Dispatchers.Default) {
                // Parsing errors are logged with the whole body before they reach the
                // SerializationError branch.
                performApiRequestForList(serializer, responseBody)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(cause = e.cause, url = url)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url = url, cause = e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(cause = e, url = url)
        }
    }


    private suspend inline fun <reified T> performApiRequestForList(
        kSerializer: KSerializer<T>,
        body: String,
    ): List<T> {
        // The local json shadows the property, so the decoder is reached through the explicit
        // this@JalvomexApiServiceImpl qualifier.
        val json = runCatching {
            this@JalvomexApiServiceImpl.json.decodeFromString(
                deserializer = ListSerializer(kSerializer),
                string = body,
            )
        }.getOrElse { exception ->
            logError("Serialization error for body: $body", exception)
            // The same exception is rethrown after logging, so callers still map it to
            // SerializationError. The body is logged in full, however long it is.
            throw exception
        }
        // Returns the decoded list unchanged. No 204 or status handling happens here, because
        // callers do that before passing the body.
        return json
    }

    override suspend fun getFilterApartmentsLivingAreaBounds(geoFilter: GeoFilter): RangeBounds {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/filter/apartment/area-bounds/living")
        geoFilter?.let { builder.addGeoFilterParameters(it) }
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            // Living-area bounds are the only data here, and no sale filter is sent, only geo and
            // the optional adoption flag.
            builder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        val serializer = RangeBounds.serializer()
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // RangeBounds is a single object, so a 204 would fail decoding rather than yield a
            // default.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ResponseException) {
            // handleResponseError is expected to throw the mapped error; otherwise fall back to Unknown
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun getFilterRentRealtiesLivingAreaBounds(geoFilter: GeoFilter): RangeBounds =
        performApiRequest(
            requestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/filter/apartment/rent/area-bounds/living").apply {
                // Geo parameters and the optional adoption flag are the whole query, as in the
                // sale variant.
                geoFilter?.let { addGeoFilterParameters(geoFilter) }
                if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                    addAdoptionParameter(ApiRequestAdoption.NEXT, json)
                }
            },
            serializer = RangeBounds.serializer(),
        )

    override suspend fun getFilterApartmentsKitchenAreaBounds(
        geoFilter: GeoFilter,
    ): RangeBounds = execute(
        method = HttpMethod.Get,
        path = "/filter/apartment/area-bounds/kitchen",
        builder = {
            if (geoFilter != null) {
                // The builder lambda passed to execute runs against the new request before its URL
                // is captured.
                addGeoFilterParameters(geoFilter)
            }
            if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(ApiRequestAdoption.NEXT, json)
            }
        },
        parseBlock = RangeBounds.serializer()
    )

    private suspend fun <T : Any> execute(
        method: HttpMethod,
        path: String,
        builder: (HttpRequestBuilder.() -> Unit)? = null,
        parseBlock: KSerializer<T>
    ): T {
        // The request is created here, and the optional builder lambda is then applied to it. A
        // null lambda sends the bare method and path.
        val request = HttpRequestBuilder.default(method, path)
        builder?.invoke(request)
        // Captured after the lambda, so parameters it added appear in error URLs.
        val urlString = request.url.buildString()
        return try {
            val httpResponse = HttpStatement(request, httpClient).execute()

            // Same status rule as the other single-object helpers: only statuses the handler maps
            // stop decoding.
            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }
            val body: String = httpResponse.body<String>()

            // Decoding runs on the default dispatcher, off the caller's thread
            withContext(Dispatchers.Default) {
                json.decodeFromString(parseBlock, body)
            }
        } catch (ex: ResponseException) {
            handleResponseError(ex.response)
            throw NetworkError.Unknown(url = urlString, cause = ex.cause)
        } catch (ex: SerializationException) {
            throw NetworkError.SerializationError(url = urlString, cause = ex)
        } catch (ex: NetworkError) {
            throw ex
        } catch (ex: CancellationException) {
            throw ex
        } catch (tr: Throwable) {
            tr.printStackTrace()
            throw NetworkError.Unknown(url = urlString, cause = tr)
        }
    }

    override suspend fun getFilterRentRealtiesKitchenAreaBounds(geoFilter: GeoFilter): RangeBounds {
        // The rent kitchen bounds use the same parameter logic as the sale variant, under the rent
        // path.
        val requestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/filter/apartment/rent/area-bounds/kitchen")
        if (geoFilter != null) {
            requestBuilder.addGeoFilterParameters(geoFilter)
        }
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            requestBuilder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        // Executes the request, maps failures to NetworkError and decodes the body off the caller's thread.
        return performApiRequest(
            serializer = RangeBounds.serializer(),
            requestBuilder = requestBuilder,
        )
    }

    override suspend fun getSaleBuildingsMap(
        filter: Filter,
        geoFilter: GeoFilter,
    ): List<Int> {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/buildings/map")
        builder.addSaleFilterParameters(filter)
        geoFilter?.let { builder.addGeoFilterParameters(it) }
        // Returns bare building ids. For example, a body [12, 40] yields [12, 40].
        val serializer = Int.serializer()
        val fullUrl = builder.url.buildString()
        return try {
            val httpResponse = HttpStatement(builder, httpClient).execute()

            // Here the if-else is the try's value, so 204 yields emptyList() without an early
            // return.
            if (httpResponse.status == HttpStatusCode.NoContent) emptyList()
            else httpResponse.bodyAsChannel().toByteArray().decodeToString().let { body ->
                // Decoding runs off the caller's dispatcher
                withContext(Dispatchers.Default) {
                    json.decodeFromString(ListSerializer(serializer), body)
                }
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = fullUrl, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(fullUrl, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            t.printStackTrace()
            throw NetworkError.Unknown(url = fullUrl, cause = t)
        }
    }

    override suspend fun getRentBuildingsMap(
        filter: Filter,
        geoFilter: GeoFilter,
    ): List<Int> = performApiRequestForList<Int>(
        HttpRequestBuilder.default(HttpMethod.Get, "/buildings/rent/map").apply {
            addRentFilterParameters(filter)
            if (geoFilter != null) {
                addGeoFilterParameters(geoFilter)
            }
        },
    )

    override suspend fun getSaleRealtiesMap(
        filter: Filter,
        geoFilter: GeoFilter,
    ): List<Int> {
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/realties/map")
        // Sale filters, then geo, then the flag-gated adoption parameter. The result is a list of
        // realty ids.
        request.addSaleFilterParameters(filter)

        geoFilter?.let {
            request.addGeoFilterParameters(it)
        }

        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            request.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        val serializer = Int.serializer()
        val requestUrl = request.url.buildString()
        try {
            val response = HttpStatement(request, httpClient).execute()
            // No content means there are no realties to show
            if (response.status == HttpStatusCode.NoContent) {
                // No body is read for 204, so an empty map result never reaches the decoder.
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                url = requestUrl,
                cause = e.cause,
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(requestUrl, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                url = requestUrl,
                cause = e,
            )
        }
    }

    override suspend fun getRentRealtiesMap(filter: Filter, geoFilter: GeoFilter): List<Int> {
        // url holds a builder, not a string. It is passed with Int.serializer() to the
        // (requestBuilder, serializer) list overload.
        val url = HttpRequestBuilder.default(HttpMethod.Get, "/realties/rent/map").apply {
            addRentFilterParameters(filter = filter)
            geoFilter?.let { addGeoFilterParameters(geoFilter = it) }

            // The flags are read once into a local before the check. Other methods read them
            // inline.
            val flags = apiFlagsProvider.apiFlags
            if (flags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(adoption = ApiRequestAdoption.NEXT, json)
            }
        }

        return performApiRequestForList(url, Int.serializer())
    }

    // Private

    /**
     * Requests the houses map for sale listings. HTTP and serialization failures are
     * reported as [NetworkError]; the response body is decoded on the default dispatcher.
     */
    override suspend fun getSaleHousesMap(
        filter: Filter,
        geoFilter: GeoFilter
    ): HousesMapResult {
        // Unlike the realties map, this endpoint returns one HousesMapResult object instead of a
        // list of ids.
        val httpRequest = HttpRequestBuilder.default(httpMethod = HttpMethod.Get, path = "/realties/houses/map")
        httpRequest.addSaleFilterParameters(filter = filter)
        geoFilter?.let { httpRequest.addGeoFilterParameters(geoFilter = it) }

        val apiFlags = apiFlagsProvider.apiFlags
        if (apiFlags.useRealtiesRequestNextVersion) {
            // Named arguments here call the same adoption helper as the positional calls
            // elsewhere.
            httpRequest.addAdoptionParameter(adoption = ApiRequestAdoption.NEXT, json = json)
        }
        val deserializationStrategy = HousesMapResult.serializer()
        val url = httpRequest.url.buildString()
        return try {
            val result = HttpStatement(httpRequest, httpClient).execute()
            // A non-200 status goes to the mapper. If it returns, the body is decoded as the
            // result object.
            if (result.status != HttpStatusCode.OK) {
                handleResponseError(result)
            }
            val resultBody = result.body<String>()
            withContext(Dispatchers.Default) {
                json.decodeFromString(deserializationStrategy, resultBody)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (serialization: SerializationException) {
            throw NetworkError.SerializationError(url = url, cause = serialization)
        } catch (error: NetworkError) {
            throw error
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (thrown: Throwable) {
            thrown.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = thrown)
        }
    }

    override suspend fun getRentHousesMap(
        filter: Filter,
        geoFilter: GeoFilter,
    ): HousesMapResult {
        val url = HttpRequestBuilder.default(HttpMethod.Get, "/realties/rent/houses/map").apply {
            addRentFilterParameters(filter)
            if (geoFilter != null) {
                addGeoFilterParameters(geoFilter)
            }
            if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(adoption = ApiRequestAdoption.NEXT, json = json)
            }
        }
        // A builder named url together with a serializer selects the (requestBuilder, serializer)
        // overload, which returns a single HousesMapResult.
        return performApiRequest(url, HousesMapResult.serializer())
    }

    // --- Developer ---

    override suspend fun getDevelopers(geoFilter: GeoFilter): List<Developer> {
        val httpRequestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/developer/list").apply {
            // Only geo parameters narrow the developer list.
            addGeoFilterParameters(geoFilter)
            // A fixed limit of 5000 is sent with no offset, so one request is expected to return
            // every developer. Anything past that limit is not requested.
            parameter("limit", 5000)
        }
        return performApiRequestForList(httpRequestBuilder, Developer.serializer())
    }

    override suspend fun getDeveloperDetails(id: Int): DeveloperDetails {
        val requestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/developer/view/$id")
        // A custom serializer object decodes the details, not a generated one.
        val responseSerializer = DeveloperDetailsApiSerializer
        val url = requestBuilder.url.buildString()
        try {
            val response = HttpStatement(requestBuilder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val responseBody = response.body<String>()
            // The response body is decoded on the default dispatcher.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(responseSerializer, responseBody)
            }
        } catch (e: ResponseException) {
            // Lets the shared error handling map the failed response before falling back to an unknown error.
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun getHouseConstructionPoints(id: Int): List<ConstructionStatePoint> {
        val path = "/houses/$id/construction-points"

        // Named path and deserializer arguments select the non-inline list overload, which builds
        // its own GET request.
        return performApiRequestForList(
            path = path,
            deserializer = ConstructionStatePoint.serializer()
        )
    }

    // Generic method for fetching lists
    private suspend fun <T> performApiRequestForList(
        path: String,
        deserializer: KSerializer<T>
    ): List<T> {
        // Builds a GET request without parameters. The element serializer arrives as an argument,
        // so this overload needs no reified type.
        val requestBuilder = HttpRequestBuilder.default(HttpMethod.Get, path)
        val logUrl = requestBuilder.url.buildString()

        try {
            val statement = HttpStatement(requestBuilder, httpClient)
            val response = statement.execute()

            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val responseBytes = response.bodyAsChannel().toByteArray()
            val rawBody = responseBytes.decodeToString()

            return withContext(Dispatchers.Default) {
                val listSerializer = ListSerializer(deserializer)
                // The property is named explicitly, in the same way as the (kSerializer, body)
                // overload, although nothing shadows it here.
                this@JalvomexApiServiceImpl.json.decodeFromString(listSerializer, rawBody)
            }

        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = logUrl, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(logUrl, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = logUrl, cause = e)
        }
    }

    override suspend fun addFavoriteBuilding(id: Int): HttpResponse = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Post, "/favorite/add_favorite_building").apply {
            // POSTs the JSON object {"building_id": id}. For example, id 5 sends
            // {"building_id":5}. The raw HttpResponse is returned without any status check.
            setBody(buildJsonObject { put("building_id", id) })
        }
    )

    override suspend fun deleteFavoriteBuildings(id: Int): HttpResponse = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Post, "/favorite/drop_favorite_building").apply {
            // Removal is a POST to a drop endpoint with the same body shape as add, not an HTTP
            // DELETE.
            setBody(buildJsonObject { put("building_id", id) })
        }
    )

    /**
     * Decoded by FavoriteBuildingsApiSerializer as the element serializer. Each element is a
     * Favorite wrapping a Building.
     */
    override suspend fun getFavoriteBuildings(): List<Favorite<Building>> = performApiRequestForList(
        HttpRequestBuilder.default(HttpMethod.Get, "/favorite/building/list"),
        FavoriteBuildingsApiSerializer
    )

    override suspend fun requestSignIn(
        contact: String,
        authContactType: AuthContactType
    ): UserRequestWithTimeout {
        val builder = HttpRequestBuilder.default(HttpMethod.Post, "/user/register/request-code")
        // The body is built by hand. contact becomes a JSON string, and contact_type is encoded
        // with AuthContactType's serializer.
        builder.setBody(
            JsonObject(
                mapOf(
                    "contact" to JsonPrimitive(contact),
                    "contact_type" to json.encodeToJsonElement(AuthContactType.serializer(), authContactType)
                )
            )
        )
        val serializer = UserRequestWithTimeout.serializer()
        val endpoint = builder.url.buildString()
        return try {
            // Uses httpClient.request instead of HttpStatement. Either way the same builder is
            // executed.
            val resp: HttpResponse = httpClient.request(builder)
            // Only non-OK responses go through the error handler
            if (resp.status != HttpStatusCode.OK) {
                // Only non-OK statuses reach the handler. For a mapped status it throws, and the
                // exception propagates unchanged through the NetworkError branch when it is one.
                handleResponseError(resp)
            }
            val rawJson = resp.body<String>()

            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, rawJson)
            }
        } catch (serEx: SerializationException) {
            throw NetworkError.SerializationError(endpoint, serEx)
        } catch (networkEx: NetworkError) {
            throw networkEx
        } catch (ex: CancellationException) {
            throw ex // Rethrow CancellationException to ensure coroutine cancellation
        } catch (ex: ResponseException) {
            handleResponseError(ex.response)
            throw NetworkError.Unknown(url = endpoint, cause = ex.cause)
        } catch (ex: Throwable) {
            ex.printStackTrace()
            throw NetworkError.Unknown(url = endpoint, cause = ex)
        }
    }

    override suspend fun confirmSignIn(
        contact: String,
        contactType: AuthContactType,
        confirmCode: String,
        favoriteBuildings: List<Favorite<Building>>,
        favoriteLayouts: List<Favorite<Apartment>>,
        deviceToken: String,
    ): AuthResponse {
        val builder = HttpRequestBuilder.default(HttpMethod.Post, "/user/register/confirm")
        // Favorites are converted by the sign-in mapping helpers. locale and platform are read
        // from the provider and from Platform.current when the body is built.
        builder.setBody(
            JsonObject(
                mapOf(
                    "contact" to JsonPrimitive(contact),
                    "contact_type" to json.encodeToJsonElement(AuthContactType.serializer(), contactType),
                    "confirm_code" to JsonPrimitive(confirmCode),
                    "favorite_buildings_with_date" to favoriteBuildings.toBuildingsSignInRequest(json),
                    "favorite_layouts_with_date" to favoriteLayouts.toApartmentsSignInRequest(json),
                    "device_token" to JsonPrimitive(deviceToken),
                    "locale" to JsonPrimitive(localeProvider.localization),
                    "platform" to json.encodeToJsonElement(Platform.current),
                ),
            ),
        )
        val serializer = User.serializer()
        val url = builder.url.buildString()

        // Sends the request and maps every failure to a NetworkError that carries the request URL.
        val responseBody = try {
            val response = HttpStatement(builder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val bodyText = response.body<String>()
            withContext(Dispatchers.Default) {
                // The response is kept alongside the decoded User because toAuthResponse takes the
                // pair.
                response to json.decodeFromString(serializer, bodyText)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }

        // Called outside the try, so an exception from toAuthResponse reaches the caller unmapped.
        return responseBody.toAuthResponse()
    }

    override suspend fun signInWithApple(
        appleIdentityToken: String,
        favoriteBuildings: List<Favorite<Building>>,
        favoriteLayouts: List<Favorite<Apartment>>,
        deviceToken: String
    ): AuthResponse {
        val httpRequestBuilder = HttpRequestBuilder.default(HttpMethod.Post, "/user/register/apple")
        // Same body shape as confirmSignIn, except that contact, contact_type and confirm_code are
        // replaced by apple_identity_token.
        httpRequestBuilder.setBody(
            JsonObject(
                mapOf(
                    "apple_identity_token" to JsonPrimitive(appleIdentityToken),
                    "favorite_buildings_with_date" to favoriteBuildings.toBuildingsSignInRequest(json),
                    "favorite_layouts_with_date" to favoriteLayouts.toApartmentsSignInRequest(json),
                    "device_token" to JsonPrimitive(deviceToken),
                    "locale" to JsonPrimitive(localeProvider.localization),
                    "platform" to json.encodeToJsonElement(Platform.current),
                ),
            ),
        )

        val serializer = User.serializer()
        val url = httpRequestBuilder.url.buildString()

        return try {
            val httpResponse = HttpStatement(httpRequestBuilder, httpClient).execute()
            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }

            val stringResponseBody = httpResponse.body<String>()

            // Decode the body on the default dispatcher
            val response = withContext(Dispatchers.Default) {
                httpResponse to json.decodeFromString(serializer, stringResponseBody)
            }

            // Unlike the other sign-in methods, the conversion happens inside the try. An
            // exception from toAuthResponse therefore goes through the ladder and, unless it is a
            // mapped type, ends as Unknown.
            response.toAuthResponse()
        } catch (e: ResponseException) {
            val response = e.response
            handleResponseError(response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url = url, cause = e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun signInWithGoogle(
        googleToken: String,
        favoriteBuildings: List<Favorite<Building>>,
        favoriteLayouts: List<Favorite<Apartment>>,
        deviceToken: String
    ): AuthResponse {
        val builder = HttpRequestBuilder.default(HttpMethod.Post, "/user/register/google")
        builder.setBody(
            buildJsonObject {
                put("google_token", googleToken)
                put("favorite_buildings_with_date", favoriteBuildings.toBuildingsSignInRequest(json))
                put("favorite_layouts_with_date", favoriteLayouts.toApartmentsSignInRequest(json))
                put("device_token", deviceToken)
                put("locale", localeProvider.localization)
                put("platform", json.encodeToJsonElement(Platform.current))
            }
        )
        val serializer = User.serializer()
        val url = builder.url.buildString()
        // pair holds the response and the decoded User. It is converted after the try, as in
        // confirmSignIn.
        val pair = try {
            val response = HttpStatement(builder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val text = response.body<String>()
            // Decoding runs on the default dispatcher
            withContext(Dispatchers.Default) {
                response to json.decodeFromString(serializer, text)
            }
        } catch (e: ResponseException) {
            // handleResponseError maps known failures; anything else ends up as Unknown
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
        return pair.toAuthResponse()
    }

    override suspend fun signInWithFacebook(
        facebookToken: String,
        favoriteBuildings: List<Favorite<Building>>,
        favoriteLayouts: List<Favorite<Apartment>>,
        deviceToken: String
    ): AuthResponse {
        val builder = HttpRequestBuilder.default(HttpMethod.Post, "/user/register/facebook")
        // Same body shape as the Google variant, with facebook_token as the credential key.
        val body = JsonObject(
            mapOf(
                "facebook_token" to JsonPrimitive(facebookToken),
                "favorite_buildings_with_date" to favoriteBuildings.toBuildingsSignInRequest(json),
                "favorite_layouts_with_date" to favoriteLayouts.toApartmentsSignInRequest(json),
                "device_token" to JsonPrimitive(deviceToken),
                "locale" to JsonPrimitive(localeProvider.localization),
                "platform" to json.encodeToJsonElement(Platform.current),
            )
        )
        builder.setBody(body)

        val serializer = User.serializer()
        val url = builder.url.buildString()
        val signInResult = try {
            // Executed through httpClient.request. The status check and decoding that follow are
            // the same as in the other sign-in methods.
            val response = httpClient.request(builder)
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val responseBody = response.body<String>()
            // Decoding happens off the calling thread; the response is kept alongside the user.
            withContext(Dispatchers.Default) {
                response to json.decodeFromString(serializer, responseBody)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
        // Converted outside the try, so exceptions from the mapping are not wrapped.
        return signInResult.toAuthResponse()
    }

    override suspend fun sendUserMessage(
        userMessage: UserMessage,
    ): HttpResponse {
        val builder = HttpRequestBuilder.default(HttpMethod.Post, "/user/add_request_from_site")
        // Wraps the message as {"request_type": formType, "request": message}, with each part
        // encoded by its own serializer.
        val requestBody = JsonObject(
            mapOf(
                "request_type" to json.encodeToJsonElement(
                    serializer = UserMessage.FormType.serializer(),
                    value = userMessage.formType
                ),
                "request" to json.encodeToJsonElement(
                    serializer = UserMessage.serializer(),
                    value = userMessage
                ),
            )
        )
        builder.setBody(requestBody)
        // The raw response is returned without a status check. Only statuses that make the client
        // throw are mapped.
        return performApiRequest(builder)
    }

    override suspend fun trackPhoneCall(data: TrackPhoneCallData): HttpResponse {
        val builder = HttpRequestBuilder.default(HttpMethod.Post, "/track-phone-call")
        // The typed object is handed to the client with its type information. Turning it into JSON
        // is left to the client's configured serialization.
        builder.setBody(data)
        return performApiRequest(builder)
    }

    override suspend fun getUser(): User {
        // GET /user returns the current user. Which user that is depends on the client's
        // authentication, which this method does not set.
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/user")
        val deserialize = User.serializer()
        val path = builder.url.buildString()
        return try {
            val response = HttpStatement(builder, httpClient).execute()

            // A 401 here becomes NetworkError.NotAuthorized carrying the path.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }

            val body = response.body<String>()
            withContext(Dispatchers.Default) {
                json.decodeFromString(
                    deserializer = deserialize,
                    string = body,
                )
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                url = path,
                cause = e.cause
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(
                url = path,
                cause = e,
            )
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                url = path,
                cause = e
            )
        }
    }

    /**
     * Edit user request.
     *
     * @param userEdition User edition.
     * @return User if success.
     */
    override suspend fun editUser(
        userEdition: UserEdition
    ): User {
        val path = "/user"

        // PUT /user with the UserEdition as body. The response is decoded as the updated User.
        val builder = HttpRequestBuilder.default(HttpMethod.Put, path).apply {
            setBody(userEdition)
        }

        return performApiRequest(builder, User.serializer())
    }

    /**
     * Delete user.
     *
     * @return Response of the request.
     */
    override suspend fun deleteUser(): HttpResponse {
        // DELETE /user with no body. The raw response is returned without a status check.
        return performApiRequest(HttpRequestBuilder.default(HttpMethod.Delete, "/user"))
    }

    override suspend fun verifyUserPhoneNumber(phoneNumber: String): UserRequestWithTimeout =
        performApiRequest(
            HttpRequestBuilder.default(HttpMethod.Post, "/user/phones/verify").apply {
                // POSTs the phone number for verification. The reply is decoded as
                // UserRequestWithTimeout.
                setBody(ApiAuthVerifyPhoneBody(phoneNumber))
            },
            UserRequestWithTimeout.serializer(),
        )

    override suspend fun addUserPhone(
        phoneNumber: String,
        verificationCode: Int,
    ): User = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Post, "/user/phones").apply {
            // Sends the phone number together with the code it received. The reply is the updated
            // User.
            setBody(ApiAuthVerifiedPhoneBody(phoneNumber, verificationCode))
        },
        User.serializer(),
    )

    override suspend fun editUserPhone(phoneId: Int, userPhoneEdition: UserPhoneEdition): User {
        val requestBuilder = HttpRequestBuilder.default(
            httpMethod = HttpMethod.Put,
            path = "/user/phones/${phoneId}"
        ).apply {
            // PUT to /user/phones/{phoneId} with the edition object as body.
            setBody(userPhoneEdition)
        }
        return performApiRequest(requestBuilder, User.serializer())
    }

    override suspend fun updateUserPhone(phoneId: Int, phoneNumber: String, verificationCode: Int): User {
        // Replaces a phone number by PUT to the /update sub-path. The same verified-phone body as
        // addUserPhone is used.
        val builder = HttpRequestBuilder.default(HttpMethod.Put, "/user/phones/$phoneId/update")
        builder.setBody(ApiAuthVerifiedPhoneBody(phoneNumber, verificationCode))
        val kSerializer = User.serializer()
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            // Statuses outside the mapped set fall through to decoding, as in the other
            // single-object methods.
            if (response.status != HttpStatusCode.OK) handleResponseError(response)
            val text = response.body<String>()
            // Decoding runs off the caller's dispatcher
            return withContext(Dispatchers.Default) { json.decodeFromString(kSerializer, text) }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    /**
     * The reply to a DELETE is decoded as the updated User, so a 204 here would fail as
     * SerializationError.
     */
    override suspend fun deleteUserPhone(phoneId: Int): User =
        performApiRequest(HttpRequestBuilder.default(HttpMethod.Delete, "/user/phones/${phoneId}"), User.serializer())

    override suspend fun getUserRealties(): List<RealtyForm> {
        // The explicit <RealtyForm> with a builder selects the reified builder overload.
        return performApiRequestForList<RealtyForm>(
            HttpRequestBuilder.default(HttpMethod.Get, "/user/realties")
        )
    }

    override suspend fun sendUserFeedback(userFeedback: UserFeedback): HttpResponse {
        val builder = HttpRequestBuilder.default(HttpMethod.Post, "/user/feedback")
        // The feedback object is passed to setBody as it is. The raw response is returned.
        builder.setBody(userFeedback)
        return performApiRequest(builder)
    }

    // -- Favorites --
    override suspend fun getFavoriteApartments(): List<Favorite<Apartment>> {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/favorites/apartments/with-date")
        // The records are decoded as ApiFavoriteApartment and converted after the try.
        val serializer = ApiFavoriteApartment.serializer()
        val url = builder.url.buildString()

        val remoteFavourites: List<ApiFavoriteApartment> = try {
            val response = HttpStatement(builder, httpClient).execute()
            if (response.status == HttpStatusCode.NoContent) {
                // Here the if-else is the try's value, so a 204 gives an empty list without an
                // early return.
                emptyList()
            } else {
                val body = response.bodyAsChannel().toByteArray().decodeToString()
                // Parsing runs off the caller's dispatcher
                withContext(Dispatchers.Default) {
                    json.decodeFromString(ListSerializer(serializer), body)
                }
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }

        // Each record becomes a Favorite with its apartment and add date. The server's order is
        // kept.
        return remoteFavourites.map { Favorite(it.apartment, it.addDate) }
    }

    /**
     * Primary-market favorites address layouts and secondary-market favorites address realties.
     * Adding is a POST with no body.
     */
    override suspend fun addPrimaryMarketApartmentToFavorites(layoutId: Int): HttpResponse = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Post, "/favorites/layouts/$layoutId")
    )

    override suspend fun addSecondaryMarketApartmentToFavorites(realtyId: Int): HttpResponse = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Post, "/favorites/realties/$realtyId")
    )

    /**
     * Removal is an HTTP DELETE on the same path that the add call POSTs to.
     */
    override suspend fun deletePrimaryMarketApartmentFromFavorites(layoutId: Int): HttpResponse = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Delete, "/favorites/layouts/$layoutId")
    )

    override suspend fun deleteSecondaryMarketApartmentFromFavorites(realtyId: Int): HttpResponse = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Delete, "/favorites/realties/$realtyId")
    )

    /**
     * A single layout apartment, decoded through the (requestBuilder, serializer) overload.
     */
    override suspend fun getPrimaryMarketApartment(layoutId: Int): LayoutApartment = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Get, "/layouts/$layoutId"),
        LayoutApartment.serializer(),
    )

    override suspend fun getLayoutApartmentDetails(layoutId: Int): LayoutApartmentDetails {
        // request<T> takes its serializer from the explicit type argument.
        return request<LayoutApartmentDetails>(HttpRequestBuilder.default(HttpMethod.Get, "/layouts/$layoutId/details"))
    }

    // Sends the request, checks the response status, reads the body and decodes it on the
    // default dispatcher, mapping failures to NetworkError.
    private suspend inline fun <reified T> request(httpRequestBuilder: HttpRequestBuilder): T {
        // Resolved from the reified T before the try, so a type without a serializer throws to the
        // caller unmapped.
        val serializer = serializer<T>()
        val requestUrl = httpRequestBuilder.url.buildString()
        try {
            val httpStatement = HttpStatement(httpRequestBuilder, httpClient)
            val response = httpStatement.execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val responseBody: String = response.body()

            return withContext(Dispatchers.Default) {
                // Delegates to the decode-only overload. A SerializationException it raises is
                // caught by this helper's SerializationError branch.
                performApiRequest(
                    responseResolver = serializer,
                    response = responseBody
                )
            }
        } catch (t: ResponseException) {
            handleResponseError(t.response)
            throw NetworkError.Unknown(cause = t.cause, url = requestUrl)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(
                url = requestUrl,
                cause = e,
            )
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (
            @Suppress("TooGenericExceptionCaught") t: Throwable,
        ) {
            t.printStackTrace()
            val networkError = NetworkError.Unknown(cause = t, url = requestUrl)
            throw networkError
        }
    }

    override suspend fun getSecondaryMarketApartment(realtyId: Int): RealtyApartment {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/realties/$realtyId")

        // Ask the backend for the next version of the realties response when the flag is on
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            // Only the realty endpoints check this flag. The layout endpoints above never add the
            // adoption parameter.
            builder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }

        val serializer = RealtyApartment.serializer()
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // Decode off the caller's dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun getRealtyApartmentDetails(realtyId: Int): RealtyApartmentDetails {
        // Details use a separate path from getSecondaryMarketApartment but follow the same flag
        // rule.
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/realties/$realtyId/details")
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            builder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        val serializer = RealtyApartmentDetails.serializer()
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // The body is decoded on the default dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    // Request methods call the centralized error handler
    override suspend fun getUnitApartment(unitId: Int): UnitApartment {
        // Define the HttpRequestBuilder manually
        // We use the blueprint to create the "mailing address" but don't send it yet.
        val baseRequestPayload: HttpRequestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/units/$unitId")

        // Serializer for the response body
        val expectedSerializer = UnitApartment.serializer()

        // Capture the URL early for error mapping purposes
        val requestUrl = baseRequestPayload.url.buildString()
        try {
            // Execute the raw request using the HttpStatement constructor
            val response = HttpStatement(baseRequestPayload, httpClient).execute()

            // Status Handling: non-OK statuses go to the error handler
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            // Get raw JSON response body
            val rawBody: String = response.body()

            // Decode off the main thread
            return withContext(Dispatchers.Default) {
                json.decodeFromString(expectedSerializer, rawBody)
            }
        } catch (ex: ResponseException) {
            // Handle 4xx errors (like 404 or 401) thrown automatically by Ktor
            handleResponseError(ex.response)
            // Fallback if handleResponseError returns without throwing
            throw NetworkError.Unknown(cause = ex.cause, url = requestUrl)
        } catch (ex: SerializationException) {
            throw NetworkError.SerializationError(
                url = requestUrl,
                cause = ex
            )
        } catch (ex: NetworkError) {
            throw ex
        } catch (ex: CancellationException) {
            // Re-throw immediately to allow the coroutine to cancel properly
            throw ex
        } catch (ex: Throwable) {
            ex.printStackTrace()
            // This catches other low-level issues or system-level errors
            throw NetworkError.Unknown(
                cause = ex,
                url = requestUrl
            )
        }
    }

    override suspend fun getUnitApartmentDetails(unitId: Int): UnitApartmentDetails {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/units/$unitId/details")
        // Same flow as getUnitApartment, with the /details path and serializer.
        val serializer = UnitApartmentDetails.serializer()
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            // Statuses other than 200 go to the mapper. Unmapped ones continue to decoding.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // Decoding runs off the caller's dispatcher.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun getApartments(
        filter: Filter,
        geoFilter: GeoFilter,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType,
    ): List<Apartment> {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/apartments")
        builder.addSaleFilterParameters(filter)
        // Geo parameters are always added here, unlike the count and map methods, which test
        // geoFilter first.
        builder.addGeoFilterParameters(geoFilter)
        builder.addBuildingSortParameters(sortType)
        builder.parameter("limit", limit)
        builder.parameter("offset", offset)
        // A single-statement if without braces, gated by the same flag as the other realty calls.
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) builder.addAdoptionParameter(
            adoption = ApiRequestAdoption.NEXT,
            json = json
        )
        // ApartmentSerializer decodes each element into the Apartment subtype the shown imports
        // list, such as LayoutApartment, RealtyApartment or UnitApartment, according to its own
        // rules.
        val serializer = ApartmentSerializer
        val requestUrl = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()

            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val body = response.bodyAsChannel().toByteArray().decodeToString()
            // Parsing the reply runs on the default dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                url = requestUrl,
                cause = e.cause
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(
                url = requestUrl,
                cause = e
            )
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                url = requestUrl,
                cause = e
            )
        }
    }

    override suspend fun getOSMHouseApartments(
        osmHouseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<Apartment> {
        val request = HttpRequestBuilder.default(
            HttpMethod.Get,
            "/apartments",
        ).apply {
            addSaleFilterParameters(filter)
            // Same /apartments endpoint as getApartments. Here the house is selected by
            // osm_house_id, which takes a Long, and no geo or sort parameters are sent.
            parameter("osm_house_id", osmHouseId)
            parameter("limit", limit)
            parameter("offset", offset)
            if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(ApiRequestAdoption.NEXT, json)
            }
        }
        val url = request.url.buildString()
        return try {
            val response = HttpStatement(request, httpClient).execute()
            // An empty response means there are no apartments for this house.
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val responseBody = response.bodyAsChannel().toByteArray().decodeToString()
            withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(ApartmentSerializer), responseBody)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (
            @Suppress("SwallowedException", "RethrowCaughtException")
            e: NetworkError,
        ) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            t.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = t)
        }
    }

    override suspend fun getHouseApartments(
        houseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<Apartment> {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/apartments")
        builder.addSaleFilterParameters(filter)

        // Same endpoint as the OSM variant. This one selects by house_id, and only the key name
        // differs.
        builder.parameter("house_id", houseId)
        builder.parameter("limit", limit)
        builder.parameter("offset", offset)

        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            builder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }

        val serializer: KSerializer<Apartment> = ApartmentSerializer
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            // An empty response means there are no apartments
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun getBuildingApartments(
        buildingId: Int,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<Apartment> {
        val httpRequestBuilder =
            HttpRequestBuilder.default(HttpMethod.Get, "/buildings/$buildingId/apartments")

        httpRequestBuilder.addSaleFilterParameters(filter)
        httpRequestBuilder.parameter("limit", limit)
        httpRequestBuilder.parameter("offset", offset)

        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            httpRequestBuilder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }

        val serializer: KSerializer<Apartment> = ApartmentSerializer
        val url = httpRequestBuilder.url.buildString()

        try {
            val response = HttpStatement(httpRequestBuilder, httpClient).execute()
            // A 204 response carries no body, so it maps to an empty list
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun getBuildingUnits(buildingId: Int): List<BuildingUnitsGroup> {
        val requestBuilder = HttpRequestBuilder.default(
            HttpMethod.Get,
            "/buildings/$buildingId/units",
        )
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            // The helper turns a 204 into an empty list and decodes each group with
            // BuildingUnitsGroup's serializer.
            requestBuilder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        // A 204 No Content response yields an empty list
        return performApiRequestForList(
            requestBuilder,
            BuildingUnitsGroup.serializer(),
        )
    }

    override suspend fun getBuildingUnitsGroups(buildingId: Int): List<BuildingUnitsGroupSummary> {
        // Summaries only. For the full groups, the /units endpoint of getBuildingUnits is used.
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/buildings/$buildingId/unit-groups")
        val serializer = BuildingUnitsGroupSummary.serializer()
        val endpointUrl = request.url.buildString()
        try {
            val response = HttpStatement(request, httpClient).execute()
            // An empty response means the building has no unit groups
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val responseBody = response.bodyAsChannel().toByteArray().decodeToString()
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), responseBody)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = endpointUrl, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(endpointUrl, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = endpointUrl, cause = e)
        }
    }

    override suspend fun getRentRealties(
        filter: Filter,
        geoFilter: GeoFilter,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType,
    ): List<RealtyApartment> {
        val httpRequest = HttpRequestBuilder.default(HttpMethod.Get, "/apartments/rent")
        httpRequest.addRentFilterParameters(filter)
        // Geo parameters are added without a null check here. Sort and paging follow.
        httpRequest.addGeoFilterParameters(geoFilter)
        httpRequest.addBuildingSortParameters(sortType)

        httpRequest.parameter("limit", limit)
        httpRequest.parameter("offset", offset)

        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            httpRequest.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }

        val serializer = RealtyApartment.serializer()
        val url = httpRequest.url.buildString()

        // Errors are mapped to NetworkError carrying the request url.
        try {
            val response = HttpStatement(httpRequest, httpClient).execute()
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    // Loads the rent realties of a building; failures are mapped to domain errors.
    override suspend fun getBuildingRentRealties(
        buildingId: Int,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<RealtyApartment> {
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/apartments/rent")
        request.addRentFilterParameters(filter)
        // The building is selected by the building_id query value on the shared rent endpoint.
        request.parameter("building_id", buildingId)
        request.parameter("limit", limit)
        request.parameter("offset", offset)
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            request.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        val serializer = RealtyApartment.serializer()
        val url = request.url.buildString()
        try {
            val response = HttpStatement(request, httpClient).execute()
            // An empty response means there are no realties.
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun getHouseRentRealties(
        houseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<RealtyApartment> {
        // httpRequest applies the block before capturing the URL. It returns an empty list for
        // 204.
        return httpRequest(
            url = "/apartments/rent",
            method = HttpMethod.Get,
            serializer = RealtyApartment.serializer(),
        ) {
            addRentFilterParameters(filter)

            // house_id takes a Long here, as in getHouseApartments.
            parameter("house_id", houseId)
            parameter("limit", limit)
            parameter("offset", offset)

            if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(ApiRequestAdoption.NEXT, json)
            }
        }
    }

    // ********************************************************************************
    //
    // PRIVATE
    //
    // ********************************************************************************

    private suspend inline fun <T> httpRequest(
        url: String,
        method: HttpMethod,
        serializer: KSerializer<T>,
        crossinline block: HttpRequestBuilder.() -> Unit = {},
    ): List<T> {
        // apply(block) runs the caller's parameter setup before the URL is captured, so error URLs
        // show the full query.
        val builder = HttpRequestBuilder.default(method, url).apply(block)
        val fullUrl = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()

            // An empty response means there are no items
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val responseBodyAsText = response
                .bodyAsChannel()
                .toByteArray()
                .decodeToString()

            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), responseBodyAsText)
            }
        } catch (networkError: NetworkError) {
            // NetworkError is checked first here. The other branches match the shared ladder.
            throw networkError
        } catch (possibleNetworkError: ResponseException) {
            handleResponseError(possibleNetworkError.response)
            throw NetworkError.Unknown(
                url = fullUrl,
                cause = possibleNetworkError.cause
            )
        } catch (serializationError: SerializationException) {
            throw NetworkError.SerializationError(
                url = fullUrl,
                cause = serializationError,
            )
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: Throwable) {
            error.printStackTrace()

            throw NetworkError.Unknown(
                url = fullUrl,
                cause = error
            )
        }
    }

    @Throws(NetworkError::class, CancellationException::class)
    override suspend fun getOSMHouseRentRealties(
        osmHouseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<RealtyApartment> {
        val httpMethod = HttpMethod.Get
        // Despite its name, url is the path passed to default, not a full URL.
        val url = "/apartments/rent"

        val httpRequestBuilder = HttpRequestBuilder.default(
            httpMethod = httpMethod,
            path = url
        ).apply {
            addRentFilterParameters(filter)
            parameter(key = "osm_house_id", value = osmHouseId)
            parameter(key = "limit", value = limit)
            parameter(key = "offset", value = offset)

            if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(adoption = ApiRequestAdoption.NEXT, json = json)
            }
        }

        // requestUrl is built by the caller after every parameter is applied. The helper uses it
        // only for errors.
        return performApiRequestForList(
            httpMethod = httpMethod,
            requestUrl = httpRequestBuilder.url.buildString(),
            httpRequestBuilder = httpRequestBuilder,
            deserializer = RealtyApartment.serializer()
        )
    }

    @Throws(NetworkError::class, CancellationException::class)
    private suspend inline fun <reified T : Any> performApiRequestForList(
        httpMethod: HttpMethod,
        requestUrl: String,
        httpRequestBuilder: HttpRequestBuilder,
        deserializer: KSerializer<T>
    ): List<T> {
        // The caller supplies the URL string, so this helper does not build one. httpMethod is not
        // used by the body shown.
        try {
            val httpStatement = HttpStatement(httpRequestBuilder, httpClient)
            val httpResponse = httpStatement.execute()
            // Обработать ситуацию когда НЕТ КОНТЕНТА
            if (httpResponse.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val bodyText = httpResponse.bodyAsChannel().toByteArray().decodeToString()

            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(deserializer), bodyText)
            }
        } catch (e: ResponseException) {
            // Same mapping as the other helpers. Mapped statuses throw from inside the catch and
            // leave the method directly.
            handleResponseError(httpResponse = e.response)

            throw NetworkError.Unknown(
                url = requestUrl,
                cause = e.cause
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(
                url = requestUrl,
                cause = e
            )
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()

            throw NetworkError.Unknown(
                url = requestUrl,
                cause = e
            )
        }
    }

    override suspend fun getRentRealtiesCount(
        filter: Filter,
        geoFilter: GeoFilter?,
        buildingId: Int?,
        osmHouseId: Long?,
    ): Int {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/apartments/rent/count")
        builder.addRentFilterParameters(filter)
        geoFilter?.let {
            builder.addGeoFilterParameters(it)
        }
        // Both optional keys are added only when not null, exactly as in getApartmentsCount.
        buildingId?.let { builder.parameter("building_id", it) }
        osmHouseId?.let { builder.parameter("osm_house_id", it) }
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            builder.addAdoptionParameter(
                adoption = ApiRequestAdoption.NEXT,
                json = json
            )
        }
        val serializer = ApiApartmentsCount.serializer()
        val urlString: String = builder.url.buildString()

        val count = try {
            val httpResponse = HttpStatement(builder, httpClient).execute()
            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }

            val responseBody = httpResponse.body<String>()

            // Decoding runs off the caller's dispatcher
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, responseBody)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = urlString, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(urlString, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = urlString, cause = e)
        }

        // The decoded ApiApartmentsCount is unwrapped to its integer count.
        return count.count
    }

    override suspend fun getExchangeRate(
        fromCurrency: Currency,
        toCurrency: Currency,
    ): Double {
        return get<ApiExchangeRate>("/exchange-rate") {
            // Currency names are lowercased. For example, an entry named EUR is sent as from=eur.
            parameter("from", fromCurrency.name.lowercase())
            parameter("to", toCurrency.name.lowercase())
        }.exchangeRate
    }

    /**
     * Shorthand for a GET through the (method, path, block) overload. The reified T is passed on
     * explicitly.
     */
    private suspend inline fun <reified T : Any?> get(
        path: String,
        block: HttpRequestBuilder.() -> Unit = {},
    ): T = performApiRequest<T>(HttpMethod.Get, path, block)

    private suspend inline fun <reified T> performApiRequest(
        method: HttpMethod,
        path: String,
        block: HttpRequestBuilder.() -> Unit = {},
    ): T {
        val httpRequest = HttpRequestBuilder.default(method, path)

        // The caller's block runs before the serializer is looked up and before the URL is
        // captured.
        httpRequest.block()

        // The serializer is looked up outside the try, so an unsupported T throws to the caller
        // without being mapped.
        val serializer = serializer<T>()
        val url = httpRequest.url.buildString()

        try {
            val httpResponse = HttpStatement(httpRequest, httpClient).execute()
            // Unmapped non-200 statuses fall through to decoding, as in the other single-object
            // helpers.
            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }

            val jsonString = httpResponse
                .body<String>()

            // Decoding is moved off the caller's dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, jsonString)
            }
        } catch (exc: ResponseException) {
            handleResponseError(exc.response)
            throw NetworkError.Unknown(url = url, cause = exc.cause)
        } catch (exc: SerializationException) {
            throw NetworkError.SerializationError(url, exc)
        } catch (exc: NetworkError) {
            throw exc
        } catch (exc: CancellationException) {
            throw exc
        } catch (exc: Throwable) {
            exc.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = exc)
        }
    }

    override suspend fun encodeSitePage(sitePage: SitePage): String {
        val request = HttpRequestBuilder.default(HttpMethod.Post, "/site-pages/encode")
        // The SitePage object is sent as the body. The reply is decoded as ApiSitePageUrl.
        request.setBody(sitePage)
        val serializer = ApiSitePageUrl.serializer()
        val url = request.url.buildString()

        val sitePageUrl = try {
            val httpResponse = HttpStatement(request, httpClient).execute()

            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }

            val responseBody = httpResponse.body<String>()
            // Decoding runs on the default dispatcher
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, responseBody)
            }
        } catch (error: ResponseException) {
            handleResponseError(error.response)
            throw NetworkError.Unknown(url = url, cause = error.cause)
        } catch (error: SerializationException) {
            throw NetworkError.SerializationError(url, error)
        } catch (error: NetworkError) {
            throw error
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            error.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = error)
        }

        // Only the url field of the decoded reply is returned.
        return sitePageUrl.url
    }

    override suspend fun decodeSitePage(url: String): SitePage {
        val builder = HttpRequestBuilder.default(HttpMethod.Post, "/site-pages/decode")
        // The inverse of encodeSitePage: the url is wrapped as ApiSitePageUrl and sent as the
        // body, and the reply is decoded as a SitePage.
        builder.setBody(ApiSitePageUrl(url = url))
        val serializer = SitePage.serializer()
        val requestUrl = builder.url.buildString()
        try {
            // Uses httpClient.request. Status handling and decoding match the other single-object
            // methods.
            val response = httpClient.request(builder)
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }

            val bodyText: String = response.body()
            // Body decoding runs off the calling dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, bodyText)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = requestUrl, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url = requestUrl, cause = e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            t.printStackTrace()
            throw NetworkError.Unknown(url = requestUrl, cause = t)
        }
    }

    override suspend fun getRealtyFormBuildingHouses(buildingId: Int): List<RealtyFormHouse> =
        performApiRequestForList(
            requestBuilder =
                HttpRequestBuilder.default(HttpMethod.Get, "/realties/form/building-houses").apply {
                    // A single building_id query value selects the houses. Elements are decoded
                    // with RealtyFormHouse's serializer.
                    parameter("building_id", buildingId)
                },
            serializer = RealtyFormHouse.serializer()
        )

    override suspend fun deleteRealtyFormImages(realtyId: Int, realtyImageIds: List<Int>) =
        performApiRequest(
            requestBuilder =
                HttpRequestBuilder.default(HttpMethod.Delete, "/realties/form/$realtyId/images").apply {
                    // A DELETE that carries a JSON body listing the image ids to remove. The
                    // return type is the raw HttpResponse, inferred from the expression body.
                    setBody(
                        body = ApiRealtyFormDeleteImagesBody(
                            realtyImageIds = realtyImageIds
                        )
                    )
                }
        )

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
                        // Values are sent as strings. For example, rotateAngle 90 and position 0
                        // give rotate_angle=90 and position=0, and type is imageType.toString().
                        append("rotate_angle", rotateAngle.toString())
                        append("position", position.toString())
                        append("type", imageType.toString())
                    },
                ),
            )
        }
        // The reply is decoded as the newly created RealtyFormImage record.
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
        return HttpRequestBuilder.default(
            httpMethod = HttpMethod.Post,
            path = "/realties/form/$realtyId/images/$realtyImageId/upload",
        ).also { builder ->
            builder.setBody(
                MultiPartFormDataContent(
                    formData {
                        // The image is sent as the multipart part named image, with its bytes from
                        // image.toByteArray().
                        append(
                            "image",
                            image.toByteArray(),
                            Headers.build {
                                // The file name is built from realtyId, not realtyImageId. For
                                // example, realtyId 42 gives filename="42.jpg" whatever the image
                                // format is.
                                append(HttpHeaders.ContentDisposition, "filename=\"$realtyId.jpg\"")
                            },
                        )
                    },
                ),
            )
            if (onUpload != null) {
                // The progress callback is registered only when one is given. It receives the
                // bytes sent so far and the total.
                builder.onUpload(onUpload)
            }
        }.let { requestBuilder ->
            performApiRequest(requestBuilder)
        }
    }

    override suspend fun updateRealtyFormImages(
        realtyId: Int,
        images: List<RealtyFormImageUpdate>
    ): List<RealtyFormImage> {
        val builder = HttpRequestBuilder.default(HttpMethod.Put, "/realties/form/$realtyId/images")
        // The whole list of updates is sent as the PUT body. The reply is the resulting image
        // list.
        builder.setBody(images)
        val serializer = RealtyFormImage.serializer()
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            // A "No Content" response carries no list to decode.
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(cause = e.cause, url = url)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(cause = e, url = url)
        }
    }

    // Builds a GET request for the realty form images, reads the response body and decodes it
    // on the default dispatcher, mapping failures to NetworkError.
    override suspend fun getRealtyFormImages(realtyId: Int): List<RealtyFormImage> {
        val endpointPath = "/realties/form/${realtyId}/images"
        // For example, realtyId 9 gives /realties/form/9/images under the base.
        val requestBuilder = HttpRequestBuilder.default(HttpMethod.Get, endpointPath)
        val url = requestBuilder.url.buildString()

        try {
            val statement = HttpStatement(requestBuilder, httpClient)
            val response = statement.execute()

            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val responseFlow = response.bodyAsChannel().toByteArray().decodeToString()

            return withContext(Dispatchers.Default) {
                // Despite its name, responseFlow is the decoded body string. It goes to the
                // logging (kSerializer, body) overload.
                performApiRequestForList(kSerializer = RealtyFormImage.serializer(), responseFlow)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url = url, cause = e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun getRealtyFormPreDraftId(): Int {
        val httpBuilder =
            HttpRequestBuilder.default(HttpMethod.Get, "/realties/form/pre-draft")
        // A pre-draft is fetched with GET. The response is decoded as ApiRealtyFormPreDraft.
        val serializer = ApiRealtyFormPreDraft.serializer()
        val url = httpBuilder.url.buildString()

        val realtyFormPreDraft = try {
            val httpResponse = HttpStatement(httpBuilder, httpClient).execute()

            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }

            val responseData = httpResponse.body<String>()
            withContext(Dispatchers.Default) { json.decodeFromString(serializer, responseData) }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // Domain errors and cancellation pass through unchanged
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (thrown: Throwable) {
            thrown.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = thrown)
        }
        // Only the realtyId of the pre-draft record is returned.
        return realtyFormPreDraft.realtyId
    }

    override suspend fun getRealtyForm(id: Int): RealtyForm {
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/realties/form/$id")
        val serializer = RealtyForm.serializer()
        // Captured once for every error below.
        val url = request.url.buildString()
        try {
            val response = HttpStatement(request, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // Decoding runs off the caller's dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

    override suspend fun updateRealtyForm(
        id: Int,
        update: RealtyFormUpdate,
        isPreDraft: Boolean
    ): RealtyForm = performApiRequest(
            HttpRequestBuilder.default(HttpMethod.Put, "/realties/form/$id").apply {
                // pre_draft is sent as the Boolean's string form, true or false, next to the
                // update body.
                parameter("pre_draft", isPreDraft)
                setBody(update)
            },
            RealtyForm.serializer()
        )

    /**
     * Publishing, unpublishing and deleting return the raw response. None of them checks the
     * status.
     */
    override suspend fun publishRealty(id: Int): HttpResponse =
        performApiRequest(HttpRequestBuilder.default(HttpMethod.Post, "/realties/form/$id/publish"))

    override suspend fun unpublishRealty(id: Int): HttpResponse =
        performApiRequest(HttpRequestBuilder.default(HttpMethod.Post, "/realties/form/$id/unpublish"))

    override suspend fun deleteRealty(id: Int): HttpResponse =
        performApiRequest(HttpRequestBuilder.default(HttpMethod.Delete, "/realties/form/$id"))

    override suspend fun geocodeAutocomplete(query: String, geoObjectId: Int): List<GeocodingAutocompleteResult> {
        val request = HttpRequestBuilder.default(HttpMethod.Post, "/geocoding/autocomplete").apply {
            // The query and geo object id go in the JSON body of a POST, not in the query string.
            setBody(ApiGeocodingAutocompleteBody(query, geoObjectId))
        }

        // Yields an empty list on 204 No Content; failures are mapped to NetworkError.
        return performApiRequestForList(request, GeocodingAutocompleteResult.Serializer)
    }

    override suspend fun geocode(
        address: String,
        externalId: String,
        geoObjectId: Int
    ): List<GeocodingResult> =
        performApiRequestForList<GeocodingResult>(
            HttpRequestBuilder.default(HttpMethod.Post, "/geocoding").apply {
                // Arguments are passed positionally as geoObjectId, externalId, address. This
                // order must match ApiGeocodingBody's constructor, not the order of this method's
                // parameters.
                setBody(
                    ApiGeocodingBody(
                        geoObjectId,
                        externalId,
                        address
                    )
                )
            }
        )

    override suspend fun reverseGeocode(coordinates: LngLatDefinable) =
        performApiRequestForList(
            requestBuilder = HttpRequestBuilder.default(HttpMethod.Post, "/geocoding/reverse").apply {
                // The locale goes as a query value, while the coordinates go in the JSON body.
                parameter("locale", localeProvider.localization)
                setBody(ApiGeocodingReverseBody(coordinates))
            },
            serializer = GeocodingResult.serializer(),
        )


    // A 204 response yields an empty list; the body is decoded off the calling dispatcher.
    private suspend inline fun <reified T> performApiRequestForList(
        requestBuilder: HttpRequestBuilder,
        serializer: KSerializer<T>,
    ): List<T> {
        val url = requestBuilder.url.buildString()
        try {
            // Executes through httpClient.request. No status other than 204 is inspected here.
            val httpResponse = httpClient.request(requestBuilder)
            if (httpResponse.status == HttpStatusCode.NoContent) return emptyList()


            val stringBody: String = httpResponse.bodyAsChannel().toByteArray().decodeToString()
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), stringBody)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(cause = e.cause, url = url)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url = url, cause = e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(cause = e, url = url)
        }
    }

    private suspend inline fun <reified T> performApiRequest(
        requestBuilder: HttpRequestBuilder,
        serializer: KSerializer<T>,
    ): T {
        // Captured before execution for the errors below.
        val url = requestBuilder.url.buildString()
        return try {
            val response = HttpStatement(requestBuilder, httpClient).execute()
            // Unmapped statuses fall through to decoding, as in the other single-object helpers.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body: String = response.body()
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                cause = e.cause,
                url = url,
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                cause = e,
                url = url,
            )
        }
    }

    private suspend inline fun <reified T> performApiRequestWithHttpResponse(
        requestBuilder: HttpRequestBuilder,
        serializer: KSerializer<T>,
    ): Pair<HttpResponse, T> {
        // Same as the (requestBuilder, serializer) overload, but it returns the response together
        // with the decoded value.
        val url = requestBuilder.url.buildString()
        return try {
            val response = HttpStatement(requestBuilder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body: String = response.body()
            withContext(Dispatchers.Default) {
                // The pair is built inside withContext, so the response object is returned along
                // with the decoded value.
                Pair(response, json.decodeFromString(serializer, body))
            }
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                cause = e.cause,
                url = url,
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                cause = e,
                url = url,
            )
        }
    }

    private suspend fun performApiRequest(requestBuilder: HttpRequestBuilder): HttpResponse {
        val url = requestBuilder.url.buildString()
        try {
            // Returns the response as it is, with no status check and no body read. Only
            // exceptions thrown by the client are mapped.
            return HttpStatement(requestBuilder, httpClient).execute()
        } catch (e: ResponseException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                cause = e.cause,
                url = url,
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                cause = e,
                url = url,
            )
        }
    }

    private fun HttpRequestBuilder.Companion.default(
        httpMethod: HttpMethod,
        path: String,
    ): HttpRequestBuilder {
        // Every request built here carries a JSON content type, including GET and DELETE requests
        // without a body.
        return HttpRequestBuilder().apply {
            this.method = httpMethod
            url {
                // The base is the provider's root for config followed by /v4/. The trailing slash
                // keeps an empty last segment in the base path.
                takeFrom("${rootProvider.root(config)}/v4/")
                // Keep the "/v4/" base path and append the request path after it
                val basePath = encodedPath
                // path(path) replaces the path with the given one. For example, "/geo_object/main"
                // gives encodedPath "/geo_object/main".
                path(path)
                // Drops the first character, expected to be the path's leading slash, and appends
                // the rest to the base. For example, "/v4/" + "geo_object/main" gives
                // "/v4/geo_object/main". An empty path leaves the base as it is.
                encodedPath = basePath + encodedPath.substring(1)
            }
            contentType(ContentType.Application.Json)
        }
    }

    /**
     * Maps an error response to a thrown error. For every status other than 400, 401, 404, 422 and
     * 500 it returns normally, and the caller decides what follows.
     */
    private suspend fun handleResponseError(httpResponse: HttpResponse) {
        // The body is read as text before the status is examined, so mapped errors can carry the
        // server's message.
        val responseText = httpResponse.bodyAsText()
        // Parsing is best effort: a non-JSON body such as an HTML error page gives null.
        // errorMessage then yields "unknown".
        val json = kotlin.runCatching {
            this.json.parseToJsonElement(responseText)
        }.getOrNull()
        if (config.isDebug) {
            // The raw error body is logged only in the debug configuration.
            logError(message = responseText)
        }
        when (httpResponse.status) {
            // 400 and 422 share one mapping: two server messages become AuthError reasons, and any
            // other becomes BadRequest. When this runs inside a caller's try, an AuthError passes
            // unchanged only if it matches one of the rethrow branches; otherwise the Throwable
            // branch wraps it.
            HttpStatusCode.BadRequest, HttpStatusCode.UnprocessableEntity -> throw when (json.errorMessage()) {
                // A refused confirmation code is an AuthError, which the sign-in and phone screens
                // show by its reason.
                JalvomexApiErrorMessages.CODE_NOT_FOUND -> AuthError(AuthError.Reason.CODE_NOT_FOUND)
                JalvomexApiErrorMessages.CODE_EXPIRED -> AuthError(AuthError.Reason.CODE_EXPIRED)
                else -> NetworkError.BadRequest(
                    errorMessage = json.errorMessage(),
                    errorJson = json,
                    httpCode = httpResponse.status.value,
                    url = httpResponse.request.url.encodedPath,
                )
            }

            // A 401 carries only the path. The body and its message are not attached.
            HttpStatusCode.Unauthorized -> throw NetworkError.NotAuthorized(
                url = httpResponse.request.url.encodedPath,
            )

            // A 404 keeps the server's message, or "unknown", together with the path.
            HttpStatusCode.NotFound -> throw NetworkError.NotFound(
                errorMessage = json.errorMessage(),
                url = httpResponse.request.url.encodedPath,
            )

            // A 500 keeps both the message and the parsed JSON, which may be null.
            HttpStatusCode.InternalServerError -> throw NetworkError.InternalServerError(
                errorMessage = json.errorMessage(),
                errorJson = json,
                url = httpResponse.request.url.encodedPath,
            )

            else -> Unit
        }
    }

    private fun JsonElement?.errorMessage(): String {
        // Reads a string field named message from a JSON object. For example, {"message":"x"}
        // gives "x", while null, an array or a missing field gives "unknown".
        return ((this as? JsonObject)?.get("message") as? JsonPrimitive)?.content ?: "unknown"
    }

    private suspend inline fun <T> wrapNetworkCall(
        url: String,
        block: () -> T,
    ): T {
        return try {
            // The catch ladder for an arbitrary block. Because the function is inline, the block
            // may call suspend functions.
            block()
        } catch (e: ResponseException) {
            // As in the other helpers, a mapped status throws from inside the catch clause and
            // leaves the function directly.
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                cause = e.cause,
                url = url,
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                cause = e,
                url = url,
            )
        }
    }
}
