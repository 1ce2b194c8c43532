package com.jalvomex.sdk.network.plugin

import com.jalvomex.sdk.network.provider.JalvomexApiSDKVersionProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.header
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext

/**
 *  Plugin for http client that adds jalvomex sdk version header
 *  to every request
 */
class SDKVersionPlugin(
    private val configuration: Configuration,
) {

    /**
     * Both the provider and its version may be null; either way the request goes out without the
     * JalvomexSDK-Version header.
     */
    internal fun intercept(pipeline: PipelineContext<Any, HttpRequestBuilder>) {
        configuration.sdkVersionProvider?.sdkVersion?.let {
            pipeline.context.header("JalvomexSDK-Version", it)
        }
    }

    /**
     * We will use it to configure our plugin at install step
     */
    class Configuration(var sdkVersionProvider: JalvomexApiSDKVersionProvider? = null)

    /**
     * Static parameters for defining our plugin
     */
    companion object Plugin : HttpClientPlugin<Configuration, SDKVersionPlugin> {
        override val key: AttributeKey<SDKVersionPlugin> =
            AttributeKey("SDKVersionPlugin")

        /**
         * A missing provider is allowed here; the plugin then never adds the header.
         */
        override fun prepare(block: Configuration.() -> Unit): SDKVersionPlugin {
            val config = Configuration().apply(block)
            return SDKVersionPlugin(
                configuration = config,
            )
        }

        override fun install(plugin: SDKVersionPlugin, scope: HttpClient) {
            // Intercepts in the Before phase so the header is set on every request before later
            // stages run.
            scope.requestPipeline.intercept(HttpRequestPipeline.Before) {
                plugin.intercept(this)
            }
        }
    }
}
