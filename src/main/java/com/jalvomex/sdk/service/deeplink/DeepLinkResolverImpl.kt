/*
 * Converts between URLs and DeepLink values (a navigation target plus country, locale and geo
 * object context) for the product environment set in AppConfig. The https form goes through the
 * backend: resolve asks an API service to decode the URL into a SitePage, and create asks the
 * default service to encode one. When the link names a country other than the app's current one,
 * resolve builds a separate service for that country. The app-scheme form is handled locally:
 * createInternal writes domain, an optional locale segment, a fixed path per navigation kind and a
 * query string, and resolveInternal reads them back with urlInternalRegex and createFromUrlPath.
 * Push payloads are decoded from JSON and mapped through the same route table that resolve uses.
 */
package com.jalvomex.sdk.service.deeplink

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.error.DeepLinkResolveError
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.Url
import com.jalvomex.domain.model.string
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.locale.Locales
import com.jalvomex.domain.model.locale.identifier
import com.jalvomex.domain.model.sitepage.SitePage
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.api.ApiFlagsProvider
import com.jalvomex.sdk.api.ApiSDKVersionProvider
import com.jalvomex.sdk.api.ApiUserAuthTokenProvider
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.network.JalvomexApiConfig
import com.jalvomex.sdk.network.JalvomexApiRootUrlResolver
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.JalvomexApiServiceFactory
import com.jalvomex.sdk.network.provider.JalvomexApiLocalizationProvider
import com.jalvomex.sdk.network.provider.JalvomexApiRootProvider
import com.jalvomex.sdk.service.deeplink.push.PushNotificationData
import com.jalvomex.sdk.service.deeplink.push.PushNotificationDataSerializer
import com.jalvomex.sdk.service.deeplink.push.PushNotificationPayload
import com.jalvomex.sdk.storage.UserStorage
import io.ktor.http.decodeURLPart
import io.ktor.http.encodeURLParameter
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads the current country, locale, geo filter and API environment from AppState. apiService is
 * the default backend client; apiServiceFactory builds a second client per call, only when a link
 * targets another country.
 */
@Suppress("TooManyFunctions", "TooGenericExceptionCaught")
internal class DeepLinkResolverImpl(
    private val appState: AppState,
    private val apiServiceFactory: JalvomexApiServiceFactory,
    private val apiService: JalvomexApiService,
    private val appConfig: AppConfig,
    private val userStorage: UserStorage,
    private val json: Json,
) : DeepLinkResolver() {

    private val urlRootRegex by lazy {
        when (appConfig.productEnv) {
            is ProductEnv.Jalvomex -> Regex("(jalvomex|https)://jalvomex\\.([a-zA-Z\\d.]+)/?")
            is ProductEnv.Lun -> Regex("(jalvomex|https)://obnodex\\.(ua)/?")
        }
    }
    /**
     * Groups are 2 domain, 3 path and 4 query string with its "?". Unlike the root pattern, this
     * one is anchored at both ends, so the whole URL must fit. The Jalvomex domain here allows no
     * digits.
     */
    private val urlInternalRegex by lazy {
        when (appConfig.productEnv) {
            is ProductEnv.Jalvomex -> Regex("^(jalvomex|https)://jalvomex\\.([a-zA-Z.]+)(/[a-zA-Z\\d%_/-]*)?(\\?.*)?$")
            is ProductEnv.Lun -> Regex("^(jalvomex|https)://obnodex\\.(ua)(/[a-zA-Z\\d_/-]*)?(\\?.*)?$")
        }
    }

    /**
     * Snapshot of the app's current country, locale and selected geo object. geoObjectId is null
     * when no geo filter is set.
     */
    override fun getCurrentDeepLinkContext(): DeepLinkContext {
        val geoFilter = appState.geoFilter.value
        return DeepLinkContext(appState.country.value, appState.locale.value, geoFilter?.geoObjectId)
    }

    /**
     * Only checks that the brand root appears somewhere in the string. It does not require the
     * full shape that urlInternalRegex demands.
     */
    override fun isUrlDecodable(url: String): Boolean {
        return urlRootRegex.find(url.string) != null
    }

    /**
     * Returns null when the app has no current country yet, when the root pattern does not match,
     * or when the domain maps to no country. Otherwise the navigation falls back to Root when the
     * site page yields none. Exceptions from decodeSitePage are not caught here and reach the
     * caller.
     */
    override suspend fun resolve(url: String): DeepLink? {
        val currentCountry = appState.country.value ?: return null

        // Reading the context is best effort. Any exception is logged as a warning, and the URL is
        // then decoded through the default service.
        val urlContext = runCatching { resolveInternalContext(url) }.getOrElse {
            logWarn("Cannot resolve DeepLinkContext for $url")
            null
        }
        // A dedicated client is built only when the URL names a country other than the current
        // one. It sends the decode request to that country's API root, using the URL's locale, or
        // the country's default locale when the path has none. Example: with current country UA, a
        // jalvomex.com.pl link is decoded against the PL root.
        val service = if (urlContext?.country != null && urlContext.country != currentCountry) {
            // root is a function, so it reads the live apiEnv on every request instead of a value
            // captured when the client was built.
            val apiRootUrlProvider = object : JalvomexApiRootProvider {
                override fun root(config: JalvomexApiConfig) =
                    JalvomexApiRootUrlResolver.resolve(config.productEnv, appState.apiEnv.value, urlContext.country)
            }
            val locale = urlContext.locale ?: urlContext.country.defaultLocale
            apiServiceFactory.create(
                config = JalvomexApiConfig(isDebug = appConfig.isDebug, productEnv = appConfig.productEnv),
                rootProvider = apiRootUrlProvider,
                authTokenProvider = ApiUserAuthTokenProvider(appState),
                localizationProvider = object : JalvomexApiLocalizationProvider {
                    override val localization get() = locale.identifier
                },
                sdkVersionProvider = ApiSDKVersionProvider,
                apiFlagsProvider = ApiFlagsProvider(userStorage),
            )
        } else null ?: apiService

        // The backend returns a route, string params and a locale. The country below is still
        // taken from the URL domain, not from this result.
        val sitePage = service.decodeSitePage(url)

        val rootMatch = urlRootRegex.find(url.string) ?: return null
        val domain = rootMatch.groupValues[2]
        // Example: "com.pl" gives PL, and "ua" gives the entry whose name matches it ignoring
        // case. "com", or any domain that names no country, ends resolve with null.
        val country = when (domain) {
            DOMAIN_PL -> Country.PL
            DOMAIN_LANDING -> null // the landing domain has no country
            else -> Country.entries.firstOrNull { it.name.equals(domain, ignoreCase = true) }
        } ?: return null

        // The geo object id comes from the decoded site page params, not from the URL query.
        // urlContext is used only to choose the API client.
        val (navigation, geoObjectId) = resolveDeepLinkNavigation(sitePage)
        val deepLinkContext = DeepLinkContext(country = country, locale = sitePage.locale, geoObjectId = geoObjectId)
        return DeepLink(navigation = navigation ?: DeepLinkNavigation.Root, context = deepLinkContext)
    }

    /**
     * Each payload value is wrapped as a JSON string primitive, so the serializer sees a flat
     * object of strings. Any throwable, including one raised inside the serializer, is logged and
     * turned into null.
     */
    override fun decodeNotificationData(payload: Map<String, String>): PushNotificationData? {
        return try {
            val deserializer = PushNotificationDataSerializer(json)
            val jsonObject = JsonObject(content = payload.mapValues { JsonPrimitive(it.value) })
            json.decodeFromJsonElement(deserializer, jsonObject)
        } catch (e: Throwable) {
            logError("Failed to parse notification data")
            null
        }
    }

    /**
     * Only link payloads are handled. A page whose route gives no navigation, or an app with no
     * current country, yields null. Unlike resolve, the country always comes from app state, never
     * from the link.
     */
    override fun resolveNotificationNavigation(pushNotificationData: PushNotificationData?): DeepLink? {
        val payload = pushNotificationData?.payload ?: return null
        return when (payload) {
            is PushNotificationPayload.LinkNavigation -> {
                val (navigation, geoObjectId) = resolveDeepLinkNavigation(payload.sitePage)
                navigation ?: return null
                val country = appState.country.value ?: return null
                val deepLinkContext = DeepLinkContext(country, payload.sitePage.locale, geoObjectId)
                DeepLink(navigation, deepLinkContext)
            }
        }
    }

    /**
     * Maps a route to navigation by reading one integer param per route. For the building and
     * apartment routes, a missing or non-numeric id gives null navigation. The list and map routes
     * always give navigation, and only the geo object id may be null. Example: BUILDING_GEO with
     * geo_object_id=42 gives List(BUILDINGS) and 42, and UNKNOWN gives Root with no geo id.
     */
    private fun resolveDeepLinkNavigation(sitePage: SitePage): Pair<DeepLinkNavigation?, Int?> {
        var geoObjectId: Int? = null
        val navigation = when (sitePage.route) {
            SitePage.Route.BUILDING_VIEW -> {
                val buildingId = sitePage.params["building_id"]?.toIntOrNull()
                buildingId?.let { DeepLinkNavigation.Building(it) }
            }
            SitePage.Route.REALTY_LANDING -> {
                val apartmentId = sitePage.params["object_id"]?.toIntOrNull()
                apartmentId?.let { DeepLinkNavigation.Apartment(ApartmentId(apartmentId, ApartmentType.SECONDARY_MARKET)) }
            }
            SitePage.Route.LAYOUT_LANDING -> {
                val apartmentId = sitePage.params["layout_id"]?.toIntOrNull()
                apartmentId?.let { DeepLinkNavigation.Apartment(ApartmentId(apartmentId, ApartmentType.PRIMARY_MARKET)) }
            }
            SitePage.Route.UNIT_LANDING -> {
                val apartmentId = sitePage.params["unit_id"]?.toIntOrNull()
                apartmentId?.let { DeepLinkNavigation.Apartment(ApartmentId(apartmentId, ApartmentType.UNIT)) }
            }
            SitePage.Route.BUILDING_GEO -> {
                geoObjectId = sitePage.params["geo_object_id"]?.toIntOrNull()
                DeepLinkNavigation.List(DeepLinkNavigation.List.Tab.BUILDINGS)
            }
            SitePage.Route.BUILDING_GEO_MAP -> {
                geoObjectId = sitePage.params["geo_object_id"]?.toIntOrNull()
                DeepLinkNavigation.Map()
            }
            SitePage.Route.APARTMENT_LISTING -> {
                geoObjectId = sitePage.params["geo_object_id"]?.toIntOrNull()
                DeepLinkNavigation.List(DeepLinkNavigation.List.Tab.APARTMENTS)
            }
            SitePage.Route.UNKNOWN -> DeepLinkNavigation.Root
        }
        return Pair(navigation, geoObjectId)
    }

    /**
     * Inverse of resolveDeepLinkNavigation: it builds a SitePage with the same route and param
     * name for each navigation kind. It returns null when the context has no country, when a list
     * or map link has no geo object id, or when encoding throws. The locale falls back to the
     * country's default.
     */
    override suspend fun create(deepLink: DeepLink): String? {
        val country = deepLink.context.country ?: return null
        val locale = deepLink.context.locale ?: country.defaultLocale
        val geoObjectId = deepLink.context.geoObjectId
        val sitePage = when (val navigation = deepLink.navigation) {
            is DeepLinkNavigation.Apartment -> {
                // The apartment type picks the route: PRIMARY_MARKET gives layout_id,
                // SECONDARY_MARKET gives object_id and UNIT gives unit_id. These are the same
                // pairs resolveDeepLinkNavigation reads.
                when (navigation.id.type) {
                    ApartmentType.PRIMARY_MARKET -> SitePage(
                        route = SitePage.Route.LAYOUT_LANDING,
                        params = mapOf("layout_id" to navigation.id.id.toString()),
                        locale = locale,
                    )
                    ApartmentType.SECONDARY_MARKET -> SitePage(
                        route = SitePage.Route.REALTY_LANDING,
                        params = mapOf("object_id" to navigation.id.id.toString()),
                        locale = locale,
                    )
                    ApartmentType.UNIT -> SitePage(
                        route = SitePage.Route.UNIT_LANDING,
                        params = mapOf("unit_id" to navigation.id.id.toString()),
                        locale = locale,
                    )
                }
            }
            is DeepLinkNavigation.Building -> {
                SitePage(
                    route = SitePage.Route.BUILDING_VIEW,
                    params = mapOf("building_id" to navigation.id.toString()),
                    locale = locale,
                )
            }
            is DeepLinkNavigation.Favorites -> TODO("Not implemented")
            is DeepLinkNavigation.FilterNavigation -> TODO("Not implemented")
            is DeepLinkNavigation.List -> {
                // List and map pages are keyed by geo object. Without one no page can be built,
                // and the resulting null makes the elvis below return null from create.
                when (navigation.tab) {
                    DeepLinkNavigation.List.Tab.BUILDINGS -> {
                        if (geoObjectId != null) {
                            SitePage(
                                route = SitePage.Route.BUILDING_GEO,
                                params = mapOf("geo_object_id" to geoObjectId.toString()),
                                locale = locale,
                            )
                        } else null
                    }
                    DeepLinkNavigation.List.Tab.APARTMENTS -> {
                        if (geoObjectId != null) {
                            SitePage(
                                route = SitePage.Route.APARTMENT_LISTING,
                                params = mapOf("geo_object_id" to geoObjectId.toString()),
                                locale = locale,
                            )
                        } else null
                    }
                }
            }
            is DeepLinkNavigation.Map -> {
                if (geoObjectId != null) {
                    SitePage(
                        route = SitePage.Route.BUILDING_GEO_MAP,
                        params = mapOf("geo_object_id" to geoObjectId.toString()),
                        locale = locale,
                    )
                } else null
            }
            DeepLinkNavigation.Root -> {
                SitePage(
                    route = SitePage.Route.UNKNOWN,
                    params = mapOf(),
                    locale = locale,
                )
            }
        } ?: return null

        // Inside create, UNKNOWN comes only from the Root branch. Root is never sent to the
        // backend; it becomes the country's https home URL.
        return if (sitePage.route == SitePage.Route.UNKNOWN) {
            getDefaultUrl(country = country, scheme = UrlScheme.HTTPS)
        } else {
            try {
                // Always uses the default apiService, whatever the link's country.
                apiService.encodeSitePage(sitePage)
            } catch (e: Throwable) {
                logWarn("Cannot encode site page $sitePage. Cause: $e")
                null
            }
        }
    }

    override fun createInternal(deepLink: DeepLink): String? {
        val country = deepLink.context.country ?: return null
        val locale = deepLink.context.locale ?: country.defaultLocale
        val geoObjectId = deepLink.context.geoObjectId
        return StringBuilder()
            .also { it.append(getDefaultUrl(country = country, scheme = UrlScheme.JALVOMEX)) }
            .also { if (locale != country.defaultLocale) it.append("/${locale.language}") }
            .also { it.append(internalUrlPath(deepLink.navigation)) }
            .also { it.append(toUrlParams(internalUrlParams(deepLink.navigation, geoObjectId))) }
            .toString()
            .let { Url(it, false) }
    }

    /**
     * Inverse of createInternal, and it never returns null. Any exception raised while parsing is
     * rethrown wrapped in DeepLinkResolveError together with the URL. This covers a URL that does
     * not fit the regex, an unknown domain or path, a bad id, or undecodable filter JSON.
     */
    override fun resolveInternal(url: String): DeepLink {
        return try {
            val matchResult = urlInternalRegex.find(url.string)
                ?: throw IllegalArgumentException("Url ${url.string} not matches regex")
            val domain = matchResult.groupValues.getOrNull(2)
                ?: throw IllegalArgumentException("Domain in ${url.string} not found")
            val path = matchResult.groupValues.getOrNull(3)
                ?: throw IllegalArgumentException("Path in ${url.string} not found")
            val paramsString = matchResult.groupValues.getOrNull(4)
                ?: throw IllegalArgumentException("Params in ${url.string} not found")
            // Pieces are split on & and then on the first = only, so a value may itself contain =.
            // Blank pieces from doubled or trailing & are dropped, and a repeated key keeps its
            // last value. Example: "?a=1&&b=x=y" gives a to "1" and b to "x=y".
            val params = paramsString
                .removePrefix("?")
                .split("&")
                .mapNotNull { param ->
                    if (param.isBlank()) {
                        null
                    } else {
                        val tokens = param.split("=", limit = 2)
                        tokens[0] to tokens[1]
                    }
                }
                .toMap()

            val context = resolveInternalContext(
                domain = domain,
                path = path,
                params = params,
            )
            // The navigation patterns are anchored at the path start, so the locale prefix must be
            // removed first. Example: "/<language>/map" becomes "/map". With no locale, the path
            // is matched as is.
            val pathWithoutLocale = context.locale
                ?.let { path.removePrefix("/${it.language}") }
                ?: path

            val navigation = DeepLinkNavigation.createFromUrlPath(urlPath = pathWithoutLocale, params = params)
            DeepLink(navigation = navigation, context = context)
        } catch (throwable: Throwable) {
            throw DeepLinkResolveError(url, throwable)
        }
    }

    /**
     * Parses only the context, with the same query splitting as resolveInternal. For the Lun
     * environment the URL is not read at all: the result is always UA with the ua locale and no
     * geo id. It throws IllegalArgumentException when the URL does not fit urlInternalRegex, and
     * resolve catches that.
     */
    private fun resolveInternalContext(url: String): DeepLinkContext {
        if (appConfig.productEnv == ProductEnv.Lun) { // LUN doesn't contain context in URL
            return DeepLinkContext(Country.UA, Locales.ua, null)
        }

        val matchResult = urlInternalRegex.find(url.string)
            ?: throw IllegalArgumentException("Url ${url.string} not matches regex")
        val domain = matchResult.groupValues.getOrNull(2)
            ?: throw IllegalArgumentException("Domain in ${url.string} not found")
        val path = matchResult.groupValues.getOrNull(3)
            ?: throw IllegalArgumentException("Path in ${url.string} not found")
        val paramsString = matchResult.groupValues.getOrNull(4)
            ?: throw IllegalArgumentException("Params in ${url.string} not found")
        val params = paramsString
            .removePrefix("?")
            .split("&")
            .mapNotNull { param ->
                if (param.isBlank()) {
                    null
                } else {
                    val tokens = param.split("=", limit = 2)
                    tokens[0] to tokens[1]
                }
            }
            .toMap()

        return resolveInternalContext(domain, path, params)
    }

    /**
     * The country must resolve from the domain or this throws. The locale is the first non-default
     * available locale, in the map's key order, whose "/<language>" forms a prefix of the path. No
     * match gives null, which the builders read as the country's default locale.
     */
    private fun resolveInternalContext(domain: String, path: String, params: Map<String, String>): DeepLinkContext {
        val country = Country.createFromUrlDomain(domain) ?: throw IllegalArgumentException("Cannot determine country from domain $domain")
        val locale = country.configuration.availableLocales.keys.filter { it != country.defaultLocale }
            .firstOrNull { path.startsWith("/${it.language}") }

        // A missing or non-numeric geo_object_id is treated as absent, not as an error.
        val geoObjectId = params["geo_object_id"]?.toIntOrNull()

        return DeepLinkContext(country, locale, geoObjectId)
    }

    private fun getDefaultUrl(country: Country, scheme: UrlScheme): String {
        return when (appConfig.productEnv) {
            is ProductEnv.Jalvomex -> Url("${scheme.value}://jalvomex.${country.toUrlDomain()}")
            is ProductEnv.Lun -> Url("${scheme.value}://obnodex.ua")
        }
    }

    /**
     * Each path must match its internalUrlPathRegex so resolveInternal can read it back: enum
     * names are lowercased here and uppercased on parsing. Example: an Apartment with type UNIT
     * and id 12 gives /apartment/unit/12. Root gives an empty path, which the ^$ pattern matches.
     */
    private fun internalUrlPath(navigation: DeepLinkNavigation): String {
        return when (navigation) {
            is DeepLinkNavigation.Apartment -> {
                "/$PATH_APARTMENT/${navigation.id.type.name.lowercase()}/${navigation.id.id}"
            }
            is DeepLinkNavigation.Building -> {
                "/$PATH_BUILDING/${navigation.id}"
            }
            is DeepLinkNavigation.Favorites -> {
                "/$PATH_FAVORITES/${navigation.tab.name.lowercase()}"
            }
            is DeepLinkNavigation.FilterNavigation -> {
                "/$PATH_FILTER"
            }
            is DeepLinkNavigation.List -> {
                "/$PATH_LIST/${navigation.tab.name.lowercase()}"
            }
            is DeepLinkNavigation.Map -> {
                "/$PATH_MAP"
            }
            DeepLinkNavigation.Root -> {
                ""
            }
        }
    }

    /**
     * Keys must match what createFromUrlPath and resolveInternalContext read, and cityId is
     * written under geo_object_id. A list filter is serialized to JSON and URL-encoded to fit one
     * query value. If serializing throws, the filter is left out without an error. A map writes at
     * most one camera key, because cameraAction holds a single value.
     */
    private fun internalUrlParams(navigation: DeepLinkNavigation, cityId: Int?): Map<String, String> {
        val builder = mutableMapOf<String, String>()
        if (cityId != null) {
            builder["geo_object_id"] = cityId.toString()
        }
        when (navigation) {
            is DeepLinkNavigation.List -> {
                navigation.appliedFilter?.let {
                    runCatching { json.encodeToString(Filter.serializer(), it).encodeURLParameter() }.getOrNull()
                }?.let {
                    builder[PARAM_FILTER_JSON] = it
                }
            }
            is DeepLinkNavigation.Apartment -> {}
            is DeepLinkNavigation.Building -> {}
            is DeepLinkNavigation.Favorites -> {}
            is DeepLinkNavigation.FilterNavigation -> {}
            is DeepLinkNavigation.Map -> {
                when (val cameraAction = navigation.cameraAction) {
                    is DeepLinkNavigation.Map.BuildingCamera -> {
                        builder[PARAM_MAP_BUILDING_ID] = cameraAction.buildingId.toString()
                    }
                    is DeepLinkNavigation.Map.CityCamera -> {
                        builder[PARAM_MAP_CITY_ID] = cameraAction.cityId.toString()
                    }
                    null -> {}
                }
            }
            is DeepLinkNavigation.Root -> {

            }
        }
        return builder
    }

    /**
     * Inverse of createFromUrlDomain: PL maps to com.pl, and every other country to its lowercased
     * enum name.
     */
    private fun Country.toUrlDomain(): String {
        return when (this) {
            Country.PL -> DOMAIN_PL
            else -> name.lowercase()
        }
    }

    /**
     * Each pattern is anchored at both ends and is matched against the path after the locale
     * segment is removed. A class outside this list throws.
     */
    private fun <T : DeepLinkNavigation> KClass<T>.internalUrlPathRegex(): Regex {
        return when (this) {
            DeepLinkNavigation.Apartment::class -> Regex("^/$PATH_APARTMENT/(\\w+)/(\\d+)$")
            DeepLinkNavigation.Building::class -> Regex("^/$PATH_BUILDING/(\\d+)$")
            DeepLinkNavigation.Favorites::class -> Regex("^/$PATH_FAVORITES/(\\w+)$")
            DeepLinkNavigation.FilterNavigation::class -> Regex("^/$PATH_FILTER$")
            DeepLinkNavigation.List::class -> Regex("^/$PATH_LIST/(\\w+)$")
            DeepLinkNavigation.Map::class -> Regex("^/$PATH_MAP$")
            DeepLinkNavigation.Root::class -> Regex("^$")
            else -> throw IllegalArgumentException("Method not supported for class $this")
        }
    }

    /**
     * Tries the patterns in a fixed order and returns on the first hit. Each pattern is anchored
     * and has a distinct prefix, so at most one can match a given path. Inside a match, a type or
     * tab name that does not resolve, or a number too large for Int, throws instead of falling
     * through to later patterns.
     */
    private fun DeepLinkNavigation.Companion.createFromUrlPath(urlPath: String, params: Map<String, String>): DeepLinkNavigation {
        val apartmentMatchResult = DeepLinkNavigation.Apartment::class.internalUrlPathRegex().find(urlPath)
        if (apartmentMatchResult != null) {
            val apartmentType = apartmentMatchResult.groupValues.getOrNull(1)
                ?.uppercase()
                ?.let { ApartmentType.create(it) }
                ?: throw IllegalArgumentException("ApartmentType not found in path $urlPath")
            val apartmentId = apartmentMatchResult.groupValues.getOrNull(2)
                ?.toIntOrNull()
                ?: throw IllegalArgumentException("Apartment id not found in path $urlPath")
            return DeepLinkNavigation.Apartment(ApartmentId(apartmentId, apartmentType))
        }

        val buildingMatchResult = DeepLinkNavigation.Building::class.internalUrlPathRegex().find(urlPath)
        if (buildingMatchResult != null) {
            val buildingId = buildingMatchResult.groupValues.getOrNull(1)
                ?.toIntOrNull()
                ?: throw IllegalArgumentException("Building id not found in path $urlPath")
            return DeepLinkNavigation.Building(buildingId)
        }

        val favoritesMatchResult = DeepLinkNavigation.Favorites::class.internalUrlPathRegex().find(urlPath)
        if (favoritesMatchResult != null) {
            val favoritesTab = favoritesMatchResult.groupValues.getOrNull(1)
                ?.uppercase()
                ?.let { DeepLinkNavigation.Favorites.Tab.create(it) }
                ?: throw IllegalArgumentException("FavoritesTab not found in path $urlPath")
            return DeepLinkNavigation.Favorites(favoritesTab)
        }

        val filterMatchResult = DeepLinkNavigation.FilterNavigation::class.internalUrlPathRegex().find(urlPath)
        if (filterMatchResult != null) {
            return DeepLinkNavigation.FilterNavigation
        }

        val listMatchResult = DeepLinkNavigation.List::class.internalUrlPathRegex().find(urlPath)
        if (listMatchResult != null) {
            val listTab = listMatchResult.groupValues.getOrNull(1)
                ?.uppercase()
                ?.let { DeepLinkNavigation.List.Tab.create(it) }
                ?: throw IllegalArgumentException("ListTab not found in path $urlPath")
            // The value is URL-encoded JSON written by internalUrlParams. A value that fails to
            // decode or deserialize throws, and resolveInternal wraps the error.
            val filter = params[PARAM_FILTER_JSON]?.decodeURLPart()?.let { json.decodeFromString(Filter.serializer(), it) }
            return DeepLinkNavigation.List(listTab, filter)
        }

        val mapMatchResult = DeepLinkNavigation.Map::class.internalUrlPathRegex().find(urlPath)
        if (mapMatchResult != null) {
            // A building camera takes priority over a city camera when both params are present.
            // Non-numeric values are skipped, and with neither param a plain Map is returned.
            // Example: "?map_building_id=3&map_city_id=9" gives BuildingCamera(3).
            return params[PARAM_MAP_BUILDING_ID]?.toIntOrNull()?.let {
                DeepLinkNavigation.Map(DeepLinkNavigation.Map.BuildingCamera(it))
            } ?: run {
                params[PARAM_MAP_CITY_ID]?.toIntOrNull()?.let {
                    DeepLinkNavigation.Map(DeepLinkNavigation.Map.CityCamera(it))
                } ?: run {
                    DeepLinkNavigation.Map()
                }
            }
        }

        val rootMatchResult = DeepLinkNavigation.Root::class.internalUrlPathRegex().find(urlPath)
        if (rootMatchResult != null) {
            return DeepLinkNavigation.Root
        }

        throw IllegalArgumentException("Unknown url path $urlPath")
    }

    /**
     * With PL excluded from the name search, a bare "pl" domain does not resolve to PL; only
     * com.pl does. Matching here is exact against the lowercased name, unlike the case-insensitive
     * lookup in resolve.
     */
    private fun Country.Companion.createFromUrlDomain(urlDomain: String): Country? {
        return if (urlDomain == DOMAIN_PL) {
            Country.PL
        } else {
            Country.entries
                .filter { it != Country.PL }
                .find { it.name.lowercase() == urlDomain }
        }
    }

    /**
     * Values are joined as given, without encoding, so callers must encode them first, as
     * internalUrlParams does for the filter JSON. A mutableMapOf keeps insertion order, so
     * geo_object_id comes first. Example: geo_object_id 7 plus a map_city_id of 9 gives
     * "?geo_object_id=7&map_city_id=9".
     */
    private fun toUrlParams(params: Map<String, String>): String {
        return if (params.isEmpty()) {
            ""
        } else {
            params
                .toList()
                .joinToString(
                    separator = "&",
                    prefix = "?",
                ) { "${it.first}=${it.second}" }
        }
    }

    /**
     * The scheme strings are the same two that both root regexes accept in group 1.
     */
    private enum class UrlScheme(val value: String) {
        JALVOMEX("jalvomex"),
        HTTPS("https"),
    }

    /**
     * Both the URL builders and the parsers above use these domain, path and param strings.
     * Changing one changes both sides, and URLs built before the change stop parsing.
     */
    companion object {
        /**
         * Polish links use a two-part domain that the country's enum name alone would not produce.
         */
        private const val DOMAIN_PL = "com.pl"
        private const val DOMAIN_LANDING = "com"

        private const val PATH_MAP = "map"
        private const val PATH_LIST = "list"
        private const val PATH_FAVORITES = "favorites"
        private const val PATH_APARTMENT = "apartment"
        private const val PATH_BUILDING = "building"
        private const val PATH_FILTER = "filter"

        private const val PARAM_FILTER_JSON = "filter_json"
        private const val PARAM_MAP_BUILDING_ID = "map_building_id"
        private const val PARAM_MAP_CITY_ID = "map_city_id"
    }
}
