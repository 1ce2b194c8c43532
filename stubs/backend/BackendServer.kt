/*
 * Stand-in for the app's backend REST API (paths under /v4/), which can't be had here.
 * A small HTTP server on loopback, built on the JDK's com.sun.net.httpserver, that serves the calls
 * com/jalvomex/sdk/network makes from the made-up data set in stubs/backend/data and keeps users,
 * favorites, phones, requests and realty forms in memory while it runs.
 *
 * Start: main(port [, dataDir]) or BackendServer.start(port = 0). The app points at it through its
 * API environment: ApiEnv.Local("127.0.0.1", "<port>") or ApiEnv.Custom("http://127.0.0.1:<port>").
 * Sign-in and phone codes are printed to stdout ("[backend] code ...") and kept in lastCode(contact).
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: 8080
    val dataDir = File(args.getOrNull(1) ?: BackendServer.DEFAULT_DATA_DIR)
    val server = BackendServer.start(port, dataDir)
    println("[backend] listening on ${server.url} (API root ${server.url}/v4/)")
}

class BackendServer private constructor(
    private val http: HttpServer,
    val store: Store,
) {
    val port: Int get() = http.address.port
    val url: String get() = "http://127.0.0.1:$port"

    /** The last code made for a sign-in contact or a phone number, as it was printed to the log. */
    fun lastCode(contact: String): String? = synchronized(store) { store.lastCode(contact) }

    fun stop() = http.stop(0)

    companion object {
        const val DEFAULT_DATA_DIR = "stubs/backend/data"

        fun start(
            port: Int = 0,
            dataDir: File = File(DEFAULT_DATA_DIR),
            retryTimeoutSeconds: Int = 30,
        ): BackendServer {
            val store = Store(dataDir, retryTimeoutSeconds)
            val router = Router(store, listOf(CatalogApi(store), UserApi(store)))
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            http.executor = Executors.newCachedThreadPool { Thread(it, "backend").apply { isDaemon = true } }
            http.createContext("/") { exchange -> router.handle(exchange) }
            http.start()
            return BackendServer(http, store)
        }
    }
}

/** An answer other than 2xx: the app reads `message` from the body (400/422 BadRequest, 404 NotFound). */
class ApiError(val status: Int, override val message: String, val extra: Map<String, Any?> = emptyMap()) :
    RuntimeException(message)

fun badRequest(message: String): Nothing = throw ApiError(400, message)
fun unprocessable(message: String): Nothing = throw ApiError(422, message)
fun notFound(message: String): Nothing = throw ApiError(404, message)

/** What a handler returns: a JSON body (null gives 204 No Content), or raw bytes for media. */
class Reply(
    val status: Int,
    val body: JsonElement? = null,
    val headers: Map<String, String> = emptyMap(),
    val bytes: ByteArray? = null,
    val contentType: String = "application/json; charset=utf-8",
)

fun ok(body: JsonElement) = Reply(200, body)
fun noContent() = Reply(204)

/** A list answers 204 when empty, which the app reads as an empty list. */
fun list(items: List<JsonElement>) = if (items.isEmpty()) noContent() else ok(JsonArray(items))

class Call(
    val method: String,
    val path: String,
    val pathParams: Map<String, String>,
    val query: Map<String, List<String>>,
    private val headers: Map<String, List<String>>,
    val bodyBytes: ByteArray,
    /** The scheme and host the client used, for absolute media and page URLs. */
    val base: String,
    private val store: Store,
) {
    fun header(name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

    fun contentType(): String = header("Content-Type").orEmpty()

    fun id(name: String): Int = pathParams.getValue(name).toIntOrNull() ?: notFound("Unknown $name ${pathParams[name]}")

    fun longId(name: String): Long = pathParams.getValue(name).toLongOrNull() ?: notFound("Unknown $name ${pathParams[name]}")

    fun param(name: String): String? = query[name]?.lastOrNull()?.takeIf { it.isNotEmpty() }

    fun intParam(name: String): Int? = param(name)?.let { it.toIntOrNull() ?: badRequest("Invalid value of $name: $it") }

    fun longParam(name: String): Long? = param(name)?.let { it.toLongOrNull() ?: badRequest("Invalid value of $name: $it") }

    fun doubleParam(name: String): Double? =
        param(name)?.let { it.toDoubleOrNull() ?: badRequest("Invalid value of $name: $it") }

    fun listParam(name: String): List<String> =
        param(name)?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    fun intListParam(name: String): List<Int> =
        listParam(name).map { it.toIntOrNull() ?: badRequest("Invalid value of $name: $it") }

    fun limit(default: Int = 20): Int = (intParam("limit") ?: default).also { if (it < 0) badRequest("Invalid limit") }

    fun offset(): Int = (intParam("offset") ?: 0).also { if (it < 0) badRequest("Invalid offset") }

    val body: JsonElement by lazy {
        val text = bodyBytes.decodeToString()
        if (text.isBlank()) JsonNull else runCatching { Json.parseToJsonElement(text) }.getOrElse {
            badRequest("Malformed JSON body")
        }
    }

    fun bodyObject(): JsonObject = body as? JsonObject ?: badRequest("A JSON object body is expected")

    /** The signed-in user from the `auth-token` header; 401 without a valid one. */
    fun user(): User = optionalUser() ?: throw ApiError(401, "Not authorized")

    fun optionalUser(): User? = header("auth-token")?.let { store.userByToken(it) }
}

typealias Handler = (Call) -> Reply

/** Each area of the API lists its routes: method, path under /v4 with {name} parameters, handler. */
interface Api {
    val routes: List<Triple<String, String, Handler>>
}

private class Route(val method: String, pattern: String, val handler: Handler) {
    val parts = pattern.trim('/').split('/')

    fun match(segments: List<String>): Map<String, String>? {
        if (segments.size != parts.size) return null
        val params = mutableMapOf<String, String>()
        parts.zip(segments).forEach { (part, segment) ->
            if (part.startsWith("{")) params[part.trim('{', '}')] = segment else if (part != segment) return null
        }
        return params
    }
}

private class Router(private val store: Store, apis: List<Api>) {
    private val routes = apis.flatMap { api -> api.routes.map { (method, path, handler) -> Route(method, path, handler) } }

    fun handle(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (e: ApiError) {
            Reply(e.status, jsonOf("message" to e.message, *e.extra.toList().toTypedArray()))
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, jsonOf("message" to (e.message ?: e.toString())))
        }
        exchange.use {
            reply.headers.forEach { (name, value) -> it.responseHeaders.add(name, value) }
            val bytes = reply.bytes ?: reply.body?.toString()?.encodeToByteArray()
            if (bytes == null || reply.status == 204) {
                it.sendResponseHeaders(reply.status, -1)
            } else {
                it.responseHeaders.add("Content-Type", reply.contentType)
                it.sendResponseHeaders(reply.status, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val rawPath = exchange.requestURI.rawPath
        val segments = rawPath.trim('/').split('/').map { URLDecoder.decode(it, Charsets.UTF_8) }
        val apiSegments = when {
            segments.firstOrNull() == "v4" -> segments.drop(1)
            segments.firstOrNull() == "media" -> segments
            else -> notFound("Unknown path $rawPath")
        }
        val method = exchange.requestMethod.uppercase()
        val matching = routes.mapNotNull { route -> route.match(apiSegments)?.let { route to it } }
        if (matching.isEmpty()) notFound("Unknown path $rawPath")
        val (route, params) = matching.firstOrNull { it.first.method == method }
            ?: throw ApiError(405, "Method $method is not allowed on $rawPath")
        if (apiSegments.first() != "media" && exchange.requestHeaders.getFirst("access-token").isNullOrBlank()) {
            throw ApiError(403, "Missing access-token header")
        }
        val host = exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:${exchange.localAddress.port}"
        val call = Call(
            method = method,
            path = rawPath,
            pathParams = params,
            query = parseQuery(exchange.requestURI.rawQuery),
            headers = exchange.requestHeaders,
            bodyBytes = exchange.requestBody.readBytes(),
            base = "http://$host",
            store = store,
        )
        return synchronized(store) { route.handler(call) }
    }
}

fun parseQuery(raw: String?): Map<String, List<String>> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }.map { pair ->
        val key = pair.substringBefore('=')
        val value = if ('=' in pair) pair.substringAfter('=') else ""
        URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
    }.groupBy({ it.first }, { it.second })

/** Builds a JSON object from pairs; values may be null, numbers, strings, booleans, lists, maps or JSON. */
fun jsonOf(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { (k, v) -> k to toJson(v) })

fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toJson(v) })
    is Iterable<*> -> JsonArray(value.map { toJson(it) })
    is DoubleArray -> JsonArray(value.map { JsonPrimitive(it) })
    else -> JsonPrimitive(value.toString())
}
