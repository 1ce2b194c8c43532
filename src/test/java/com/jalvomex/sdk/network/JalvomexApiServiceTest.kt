/*
 * Exercises the SDK's API client end to end against a BackendServer started on a free local port
 * before each test and stopped after it. Each test builds a client through service(), which wires
 * the factory with lenient Json, HTTP props from the Robolectric application, and providers for
 * root URL, auth token, language, SDK version and flags. The token provider reads the mutable
 * authToken field on every request, so a test signs in first and then sets the field to make later
 * calls on the same client authorized. Failures are checked with assertFails, and the factory's
 * network log shows the URL and curl form of what was sent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jalvomex.sdk.network

import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import com.jalvomex.sdk.network.provider.JalvomexApiLocalizationProvider
import com.jalvomex.sdk.network.provider.JalvomexApiRootProvider
import com.jalvomex.sdk.network.provider.JalvomexApiSDKVersionProvider
import com.jalvomex.sdk.network.provider.JalvomexApiUserAuthTokenProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import java.io.File
import java.nio.file.Files

/**
 * The API client as the SDK builds it (factory, HTTP props, providers), pointed at the backend
 * stand-in on this machine through the API environment.
 */
@RunWith(RobolectricTestRunner::class)
class JalvomexApiServiceTest {

    private lateinit var server: BackendServer
    /**
     * Kept in a field so a test can read factory.networkLog after its calls; each service() call
     * replaces it, so the log is that of the last client built.
     */
    private lateinit var factory: DefaultJalvomexApiServiceFactory
    /**
     * Null means requests go out without a token.
     */
    private var authToken: String? = null

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port; server.port then gives the one chosen, which
        // the root provider puts in the URL.
        server = BackendServer.start(port = 0)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * The backend parameter lets a test point a client at a second server started from edited
     * data.
     */
    private fun service(backend: BackendServer = server): JalvomexApiService {
        factory = DefaultJalvomexApiServiceFactory(
            json = Json { ignoreUnknownKeys = true },
            httpProps = JalvomexApiHttpProps(RuntimeEnvironment.getApplication()),
        )
        return factory.create(
            config = JalvomexApiConfig(isDebug = true, productEnv = ProductEnv.Jalvomex),
            rootProvider = object : JalvomexApiRootProvider {
                // The root is resolved from the product environment, a local API environment on
                // the loopback host and the server's port, and the KZ country.
                override fun root(config: JalvomexApiConfig) = JalvomexApiRootUrlResolver.resolve(
                    config.productEnv,
                    ApiEnv.Local("127.0.0.1", backend.port.toString()),
                    Country.KZ,
                )
            },
            authTokenProvider = object : JalvomexApiUserAuthTokenProvider {
                // A getter, not a stored value: it reads authToken at each request, so setting the
                // field after sign-in affects later calls.
                override val userAuthToken get() = authToken
            },
            localizationProvider = object : JalvomexApiLocalizationProvider {
                override val localization = "ru"
            },
            sdkVersionProvider = object : JalvomexApiSDKVersionProvider {
                override val sdkVersion = "1.0-test"
            },
            apiFlagsProvider = object : JalvomexApiFlagsProvider {
                override val apiFlags = JalvomexApiFlags(useRealtiesRequestNextVersion = true)
            },
        )
    }

    /**
     * Reified so that `e is E` can be checked at run time. Only NetworkError is caught; any other
     * exception propagates and fails the test, and a block that returns normally ends in the
     * AssertionError below.
     */
    private suspend inline fun <reified E : NetworkError> assertFails(block: suspend () -> Unit): E {
        try {
            block()
        } catch (e: NetworkError) {
            assertTrue("expected ${E::class.simpleName}, got $e", e is E)
            return e as E
        }
        throw AssertionError("expected ${E::class.simpleName}")
    }

    @Test
    fun signInSendsLanguageAndAuthToken() = runBlocking {
        val api = service()
        val contact = "buyer@example.com"

        // authToken is still null here, so the user request is refused.
        assertFails<NetworkError.NotAuthorized> { api.getUser() }

        // The sign-in request makes the server record a code for the contact, which lastCode reads
        // back; `!!` fails the test when none was recorded.
        assertTrue(api.requestSignIn(contact, AuthContactType.EMAIL).retryTimeoutSeconds > 0)
        val auth = api.confirmSignIn(
            contact = contact,
            contactType = AuthContactType.EMAIL,
            confirmCode = server.lastCode(contact)!!,
            favoriteBuildings = emptyList(),
            favoriteLayouts = emptyList(),
            deviceToken = "device-1",
        )
        // From here the same api instance sends this key with every request.
        authToken = auth.authKey
        assertEquals(auth.user.id, api.getUser().id)

        // single() asserts that the log's first emission holds exactly one event, which the checks
        // below take as the getUser request.
        val request = factory.networkLog.getEventsFlow(1).first().single()
        assertTrue(request.url, request.url.startsWith("${server.url}/v4/user?"))
        assertTrue(request.url, "lang=ru" in request.url)
        // The curl form lists each header as `-H "name: value"`, so the token and the provider's
        // SDK version can be found in it.
        assertTrue(request.curlRequest, "-H \"auth-token: ${auth.authKey}\"" in request.curlRequest)
        assertTrue(request.curlRequest, "-H \"JalvomexSDK-Version: 1.0-test\"" in request.curlRequest)
    }

    @Test
    fun buildingListFollowsFilterAndPaging() = runBlocking {
        val api = service()
        val filter = Filter(developers = listOf(1))
        val geo = GeoFilter(geoObjectId = 1)

        // A limit of 100 is taken as large enough to return every matching building.
        val all = api.getBuildings(filter, geo, limit = 100, offset = 0, sortType = BuildingSortType.PRICE_ASC)
        val first = api.getBuildings(filter, geo, limit = 2, offset = 0, sortType = BuildingSortType.PRICE_ASC)
        val second = api.getBuildings(filter, geo, limit = 2, offset = 2, sortType = BuildingSortType.PRICE_ASC)

        assertTrue(all.size > 2)
        assertTrue(all.all { building -> building.developers.any { it.id == 1 } })
        // Two pages of two, at offsets 0 and 2, must equal the first four of the full list under
        // the same sort, so paging keeps order and skips nothing.
        assertEquals(all.take(4).map { it.id }, (first + second).map { it.id })
        assertEquals(all.size, api.getBuildingsCount(filter, geo))
        // The unfiltered count must differ, which shows the count request applies the developer
        // filter.
        assertNotEquals(all.size, api.getBuildingsCount(Filter(), geo))
    }

    @Test
    fun buildingsByIdsSkipFieldsTheAppDoesNotKnow() = runBlocking {
        // The data is copied so the edit never touches the default data directory.
        val data = Files.createTempDirectory("backend-data").toFile()
        File(BackendServer.DEFAULT_DATA_DIR).copyRecursively(data)
        // The server adds a field to a building's contact phone that the app's model doesn't declare.
        File(data, "buildings.json").run {
            // replaceFirst adds the extra key to the first matching phone only.
            writeText(readText().replaceFirst("\"target\": \"call\"", "\"target\": \"call\", \"label\": \"Sales office\""))
        }
        // The directory is deleted as soon as start returns or fails, so the test relies on the
        // server having read its data during start.
        val newer = try {
            BackendServer.start(port = 0, dataDir = data)
        } finally {
            data.deleteRecursively()
        }
        // This server is stopped here in finally; @After stops only the default one.
        try {
            val building = service(newer).getBuildings(listOf(1001)).single()

            assertEquals(1001, building.id)
            assertEquals("+7 727 300 01 01", building.phones.first().number)
        } finally {
            newer.stop()
        }
    }

    @Test
    fun emptyAnswerGivesEmptyList() = runBlocking {
        val api = service()
        // No building has this developer, so both requests get empty answers.
        val nothing = Filter(developers = listOf(999_999))

        assertEquals(emptyList<Any>(), api.getBuildings(nothing, GeoFilter(1), 20, 0, BuildingSortType.DATE))
        assertEquals(emptyList<Any>(), api.getSaleBuildingsMap(nothing, GeoFilter(1)))
    }

    @Test
    fun errorStatusesMapToNetworkErrors() = runBlocking {
        val api = service()

        // A 404 becomes NotFound, and the server's message names the requested id.
        val notFound = assertFails<NetworkError.NotFound> { api.getBuildingDetails(999_999) }
        assertEquals(404, notFound.httpCode)
        assertTrue(notFound.errorMessage, "999999" in notFound.errorMessage)

        val badRequest = assertFails<NetworkError.BadRequest> {
            api.signInWithGoogle("not-a-token", emptyList(), emptyList(), "device-1")
        }
        // A 422 status maps to BadRequest, carrying the server's message as is.
        assertEquals(422, badRequest.httpCode)
        assertEquals("Invalid google_token", badRequest.errorMessage)
    }

    @Test
    fun favoriteBuildingsAreKeptForTheUser() = runBlocking {
        val api = service()
        val contact = "+77015550101"
        api.requestSignIn(contact, AuthContactType.PHONE)
        authToken = api.confirmSignIn(
            contact, AuthContactType.PHONE, server.lastCode(contact)!!, emptyList(), emptyList(), "device-1",
        ).authKey

        api.addFavoriteBuilding(1001)
        val favorites = api.getFavoriteBuildings()
        // Each favorite wraps its building in obj.
        assertEquals(listOf(1001), favorites.map { it.obj.id })
        assertEquals("Orbita Park", favorites.single().obj.name)

        api.deleteFavoriteBuildings(1001)
        assertEquals(emptyList<Any>(), api.getFavoriteBuildings())
    }

    @Test
    fun developerDetailsCarryTheirBuildings() = runBlocking {
        val api = service()

        val developer = api.getDeveloperDetails(1)!!

        assertEquals(1, developer.id)
        assertEquals("Alatau Stroy", developer.name)
        assertTrue(developer.buildings.isNotEmpty())
        assertTrue(developer.buildings.all { building -> building.developers.single().id == 1 })
    }

    /**
     * After the edits, the server can still start, yet one answer fails to decode in the client
     * and another cannot be built on the server.
     */
    @Test
    fun brokenServerDataGivesServerAndSerializationErrors() = runBlocking {
        val data = Files.createTempDirectory("backend-data").toFile()
        File(BackendServer.DEFAULT_DATA_DIR).copyRecursively(data)
        // Server data the answers can't be made from as the app reads them: a sale filter without
        // the title that ExternalFilter requires, and a construction photo without its picture.
        File(data, "filters.json").run { writeText(readText().replaceFirst("\"title\": \"Property type\",", "")) }
        File(data, "buildings.json").run {
            // replace, unlike replaceFirst, renames every occurrence of this image key.
            writeText(readText().replace("\"image\": \"/media/construction/100102-1.png\"", "\"picture\": \"\""))
        }
        val broken = try {
            BackendServer.start(port = 0, dataDir = data)
        } finally {
            data.deleteRecursively()
        }
        try {
            val api = service(broken)

            // A missing required field surfaces as SerializationError, and the error keeps the URL
            // of the request that failed.
            val undecodable = assertFails<NetworkError.SerializationError> { api.getSaleExternalFilters() }
            assertTrue(undecodable.url, undecodable.url == "${broken.url}/v4/filters")

            val serverError = assertFails<NetworkError.InternalServerError> {
                api.getHouseConstructionPoints(100102)
            }
            // The server fails to build the answer from the broken data, and its 500 maps to
            // InternalServerError.
            assertEquals(500, serverError.httpCode)
        } finally {
            broken.stop()
        }
    }
}
