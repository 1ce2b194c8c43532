/*
 * Ktor client plugin that adds an "auth-token" header to requests while the configured provider
 * supplies a token. prepare keeps the Configuration as built by the install block, and install
 * hooks intercept into the request pipeline's Before phase.
 */
package com.jalvomex.sdk.network.plugin

import com.jalvomex.sdk.network.provider.JalvomexApiUserAuthTokenProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.header
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext

/**
 *  Plugin for http client that adds user auth token header
 *  to every request
 */
class UserAuthTokenPlugin(
    private val configuration: Configuration,
) {

    internal fun intercept(pipeline: PipelineContext<Any, HttpRequestBuilder>) {
        // The token is read at send time, so setting or clearing it on the provider changes later
        // requests; a null provider or null token leaves the header off.
        configuration.userAuthTokenProvider?.userAuthToken?.let {
            pipeline.context.header("auth-token", it)
        }
    }

    /**
     * We will use it to configure our plugin at install step
     */
    class Configuration(var userAuthTokenProvider: JalvomexApiUserAuthTokenProvider? = null)

    /**
     * Static parameters for defining our plugin
     */
    companion object Plugin : HttpClientPlugin<Configuration, UserAuthTokenPlugin> {
        override val key: AttributeKey<UserAuthTokenPlugin> =
            AttributeKey("UserAuthTokenPlugin")

        override fun prepare(block: Configuration.() -> Unit): UserAuthTokenPlugin {
            val config = Configuration().apply(block)
            // No null check is made here, so installing without a provider is allowed and simply
            // never adds the header.
            return UserAuthTokenPlugin(
                configuration = config,
            )
        }

        override fun install(plugin: UserAuthTokenPlugin, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.Before) {
                plugin.intercept(this)
            }
        }
    }
}
