/*
 * Turns each outgoing Ktor request into a curl command and sends that command to both the
 * configured Logger and a NetworkLog. The companion's prepare builds the plugin from a
 * Configuration block. Its install hooks logRequest into the send pipeline's Monitoring phase, so
 * every request is logged before it is sent. logRequest collects the flags in a fixed order
 * (method, cookies, headers, content type, body, then URL) and joins them into one multi-line
 * command.
 */
package com.jalvomex.sdk.network.plugin

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.sdk.network.logging.NetworkLog
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.charset
import io.ktor.http.content.OutgoingContent
import io.ktor.http.cookies
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.core.readText
import java.nio.charset.Charset
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CurlRequestLoggingPlugin internal constructor(
    private val logger: Logger,
    private val networkLog: NetworkLog,
) {

    class Configuration(
        var logger: Logger = Logger.DEFAULT,
        var networkLog: NetworkLog? = null,
    )

    companion object Plugin : HttpClientPlugin<Configuration, CurlRequestLoggingPlugin> {
        override val key: AttributeKey<CurlRequestLoggingPlugin> = AttributeKey("CurlRequestLoggingPlugin")

        override fun prepare(block: Configuration.() -> Unit): CurlRequestLoggingPlugin {
            val configuration = Configuration().apply(block)
            // networkLog must be set in the configuration block; if it is left null, the non-null
            // assertion throws while the client is being built.
            return CurlRequestLoggingPlugin(configuration.logger, configuration.networkLog!!)
        }

        override fun install(plugin: CurlRequestLoggingPlugin, scope: HttpClient) {
            scope.sendPipeline.intercept(HttpSendPipeline.Monitoring) {
                plugin.logRequest(this)
            }
        }
    }

    private suspend fun logRequest(pipelineContext: PipelineContext<Any, HttpRequestBuilder>) {
        val logLines: MutableList<String> = mutableListOf()
        logLines.add("$ curl -v")

        val method = pipelineContext.context.method
        val url: String = pipelineContext.context.url.buildString()
        logLines.add("-X ${method.value}")

        val headers: HeadersBuilder = pipelineContext.context.headers

        // Cookie(s) -- this is actually part of the headers, but Ktors exposes them in a separate entity
        val cookies = pipelineContext.context.cookies()
        if (cookies.isNotEmpty()) {
            logLines.add("-b \"${cookies.joinToString(";") { "${it.name}=${it.value}" }}\"")
        }

        // Header(s)
        val headerNames = headers.names().filter { it != HttpHeaders.Cookie }
        headerNames.forEach { headerName ->
            val headerValuesString = headers[headerName] ?: return@forEach
            // Double quotes in the value are backslash-escaped so that the value stays inside the
            // quoted -H argument.
            logLines.add("-H \"$headerName: ${headerValuesString.replace("\"", "\\\"")}\"")
        }

        // Body
        val body = pipelineContext.context.body as OutgoingContent
        val contentType: ContentType? = body.contentType
        if (contentType != null) {
            logLines.add("-H \"${HttpHeaders.ContentType}: ${contentType.toString().replace("\"", "\\\"")}\"")
        }
        // A type such as text/plain; charset=ISO-8859-1 decodes ByteArrayContent with that
        // charset; when no charset is given, UTF-8 is used.
        val charset: Charset = contentType?.charset() ?: Charsets.UTF_8
        val bodyString: String? = try {
            // When an upload progress listener is attached, the body is not read; the exception
            // thrown here is caught below, so the curl command has no -d flag.
            if (pipelineContext.context.attributes.getOrNull(
                    AttributeKey<Function3<*, *, *, *>>("UploadProgressListenerAttributeKey")
                ) != null
            ) {
                throw IllegalStateException("Body curl logging disabled with upload listener")
            }
            when (body) {
                is OutgoingContent.ByteArrayContent -> body.bytes().toString(charset)
                is OutgoingContent.ReadChannelContent -> body.readFrom().readRemaining().readText()
                is OutgoingContent.WriteChannelContent -> {
                    // WriteChannelContent can only write into a channel, so a coroutine fills a
                    // new ByteChannel while this method reads it; close lets readRemaining reach
                    // the end.
                    val channel = ByteChannel()
                    GlobalScope.launch(Dispatchers.Unconfined) {
                        body.writeTo(channel)
                        channel.close()
                    }
                    channel.readRemaining().readText(charset = Charsets.ISO_8859_1)
                }
                // ToDo add more support
                else -> null
            }
        } catch (e: Throwable) {
            // Any failure to read the body is logged as a warning, and the body is left out.
            logger.logWarn(e.message.toString())
            null
        }
        if (bodyString != null) {
            // A literal \" becomes \\\" and a bare " becomes \", so the -d argument stays quoted.
            logLines.add("-d \"${bodyString.replace("\\\"", "\\\\\"").replace("\"", "\\\"")}\"")
        }

        logLines.add("\"$url\"")
        // Backslash, newline, tab puts each flag on its own indented continuation line, ending
        // with the quoted URL.
        val message = logLines.joinToString(separator = "\\\n\t")
        logger.log(message)

        networkLog.logEvent(
            method = method,
            url = url,
            curlRequest = message,
        )
    }

}
