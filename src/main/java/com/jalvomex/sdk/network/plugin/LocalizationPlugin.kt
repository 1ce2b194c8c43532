/*
 * Ktor client plugin that adds a "lang" query parameter to outgoing requests whenever the provider
 * reports a localization. prepare builds the plugin from a Configuration block, and install
 * registers an interceptor in the request pipeline's Before phase that calls intercept for each
 * request. The provider's value is read on every request, so a change to it affects only requests
 * sent afterwards.
 */
package com.jalvomex.sdk.network.plugin

import com.jalvomex.sdk.network.provider.JalvomexApiLocalizationProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.parameter
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext

/**
 *  Plugin for http client that adds jalvomex api language parameter
 *  to every request url
 */
class LocalizationPlugin(private val localizationProvider: JalvomexApiLocalizationProvider) {

    internal fun intercept(pipeline: PipelineContext<Any, HttpRequestBuilder>) {
        // When localization is null, the request is sent without any lang parameter.
        localizationProvider.localization?.let {
            pipeline.context.parameter("lang", it)
        }
    }

    /**
     * We will use it to configure our plugin at install step
     */
    class Configuration(var localizationProvider: JalvomexApiLocalizationProvider? = null)

    /**
     * Static parameters for defining our plugin
     */
    companion object Plugin : HttpClientPlugin<Configuration, LocalizationPlugin> {
        override val key: AttributeKey<LocalizationPlugin> =
            AttributeKey("LocalizationPlugin")

        override fun prepare(block: Configuration.() -> Unit): LocalizationPlugin {
            val config = Configuration().apply(block)
            // requireNotNull throws IllegalArgumentException with this message while the client is
            // being built if the install block never set localizationProvider.
            return LocalizationPlugin(
                localizationProvider = requireNotNull(config.localizationProvider) {
                    "Localization provider should not be null"
                }
            )
        }

        override fun install(plugin: LocalizationPlugin, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.Before) {
                plugin.intercept(this)
            }
        }
    }
}
