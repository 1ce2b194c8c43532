/*
 * Builds the Ktor HTTP client and API service for concrete factories, which supply the JSON setup,
 * the client builder and a logger. create first calls createHttpClient to assemble a client with
 * its plugins. It then wraps that client, together with the config and providers, in
 * JalvomexApiServiceImpl. In debug mode every client this factory makes writes its curl logs into
 * the same networkLog instance.
 */
package com.jalvomex.sdk.network

import com.jalvomex.sdk.network.internal.JalvomexApiServiceImpl
import com.jalvomex.sdk.network.logging.NetworkLog
import com.jalvomex.sdk.network.plugin.ApiAccessTokenPlugin
import com.jalvomex.sdk.network.plugin.CurlRequestLoggingPlugin
import com.jalvomex.sdk.network.plugin.LocalizationPlugin
import com.jalvomex.sdk.network.plugin.SDKVersionPlugin
import com.jalvomex.sdk.network.plugin.UserAuthTokenPlugin
import com.jalvomex.sdk.network.provider.JalvomexApiAccessTokenProvider
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import com.jalvomex.sdk.network.provider.JalvomexApiLocalizationProvider
import com.jalvomex.sdk.network.provider.JalvomexApiRootProvider
import com.jalvomex.sdk.network.provider.JalvomexApiSDKVersionProvider
import com.jalvomex.sdk.network.provider.JalvomexApiUserAuthTokenProvider

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logger
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

internal abstract class BaseJalvomexApiServiceFactory(
    val json: Json,
    private val httpClientBuilder: (HttpClientConfig<*>.() -> Unit) -> HttpClient,
    private val logger: Logger,
) : JalvomexApiServiceFactory {

    /**
     * There is one log per factory, and every debug client created here appends to it.
     */
    override val networkLog: NetworkLog = NetworkLog()

    fun createHttpClient(
        config: JalvomexApiConfig,
        authTokenProvider: JalvomexApiUserAuthTokenProvider?,
        localizationProvider: JalvomexApiLocalizationProvider,
        sdkVersionProvider: JalvomexApiSDKVersionProvider,
    ): HttpClient {
        return httpClientBuilder {
            // With expectSuccess set, Ktor throws on non-2xx responses instead of returning them,
            // so callers receive failures as exceptions.
            expectSuccess = true

            // Logging each request as a curl command happens only when the config is in debug
            // mode.
            if (config.isDebug) {
                install(CurlRequestLoggingPlugin) {
                    // The qualified this picks the factory's logger, not the plugin config's own
                    // field of the same name.
                    logger = this@BaseJalvomexApiServiceFactory.logger
                    networkLog = this@BaseJalvomexApiServiceFactory.networkLog
                }
            }

            install(ContentNegotiation) {
                json(json = json)
            }

            install(ApiAccessTokenPlugin) {
                // The access token provider returns a fixed string, so every client sends the same
                // value.
                accessTokenProvider = object : JalvomexApiAccessTokenProvider {
                    override val accessToken: String = "YOUR_API_ACCESS_TOKEN"
                }
            }

            install(SDKVersionPlugin) {
                this.sdkVersionProvider = sdkVersionProvider
            }

            install(LocalizationPlugin) {
                this.localizationProvider = localizationProvider
            }

            install(UserAuthTokenPlugin) {
                // The provider is passed as given and may be null, since create accepts a nullable
                // one.
                this.userAuthTokenProvider = authTokenProvider
            }
        }
    }

    override fun create(
        config: JalvomexApiConfig,
        rootProvider: JalvomexApiRootProvider,
        authTokenProvider: JalvomexApiUserAuthTokenProvider?,
        localizationProvider: JalvomexApiLocalizationProvider,
        sdkVersionProvider: JalvomexApiSDKVersionProvider,
        apiFlagsProvider: JalvomexApiFlagsProvider,
    ): JalvomexApiService {
        val client = createHttpClient(
            config = config,
            authTokenProvider = authTokenProvider,
            localizationProvider = localizationProvider,
            sdkVersionProvider = sdkVersionProvider,
        )

        // The same Json instance configures both the client's content negotiation and the service,
        // and the localization provider is handed over as localeProvider.
        return JalvomexApiServiceImpl(
            config = config,
            json = json,
            httpClient = client,
            rootProvider = rootProvider,
            localeProvider = localizationProvider,
            apiFlagsProvider = apiFlagsProvider,
        )
    }
}
