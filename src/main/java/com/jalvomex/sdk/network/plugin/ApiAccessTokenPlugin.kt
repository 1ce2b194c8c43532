/*
 * Adds an "access-token" header to outgoing Ktor requests whenever a provider is configured and
 * yields a non-null token. prepare builds the plugin from the configuration block, and install
 * hooks intercept into the request pipeline's Before phase so it runs once per request.
 */
package com.jalvomex.sdk.network.plugin

import com.jalvomex.sdk.network.provider.JalvomexApiAccessTokenProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.header
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext

internal class ApiAccessTokenPlugin(private val configuration: Configuration) {

    fun intercept(pipeline: PipelineContext<Any, HttpRequestBuilder>) {
        // The token is read anew for each request, so a changed provider value applies to later
        // calls; with no provider or a null token, the request goes out without the header.
        val accessToken = configuration.accessTokenProvider?.accessToken
        if (accessToken != null) {
            pipeline.context.header("access-token", accessToken)
        }
    }

    class Configuration(
        var accessTokenProvider: JalvomexApiAccessTokenProvider? = null,
    )

    companion object Plugin : HttpClientPlugin<Configuration, ApiAccessTokenPlugin> {
        override val key = AttributeKey<ApiAccessTokenPlugin>("ApiAccessTokenPlugin")

        override fun prepare(block: Configuration.() -> Unit) = ApiAccessTokenPlugin(Configuration().apply(block))

        override fun install(plugin: ApiAccessTokenPlugin, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.Before) {
                plugin.intercept(this)
            }
        }
    }
}
