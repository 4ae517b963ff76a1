/*
 * Part of the backend stand-in (see BackendReplacement.kt): requests, replies, errors and routing.
 */
package backend

import com.squareup.moshi.Moshi
import java.net.URLDecoder

/** The JSON of the app's error models: `message` (parseErrorMessage) and, for validation, `errors`. */
class ApiError(val status: Int, val body: Any?) : RuntimeException(body.toString())

fun fail(status: Int, message: String): Nothing = throw ApiError(status, mapOf("message" to message))

fun unprocessable(message: String, field: String? = null): Nothing =
    throw ApiError(422, mapOf("message" to message, "errors" to field?.let { mapOf(it to listOf(message)) }))

fun notFound(what: String): Nothing = fail(404, "$what not found.")

class Reply(val status: Int, val body: Any?, val contentType: String = "application/json") {
    fun bytes(): ByteArray = when (body) {
        is ByteArray -> body
        else -> Json.write(body ?: emptyMap<String, Any?>()).toByteArray()
    }
}

object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    fun write(value: Any?): String = adapter.toJson(whole(value))

    /** Seed numbers are read as doubles; whole ones are written as integers (ids, pence). */
    private fun whole(value: Any?): Any? = when (value) {
        is Double -> if (value % 1 == 0.0 && kotlin.math.abs(value) < 1e15) value.toLong() else value
        is Map<*, *> -> value.mapValues { whole(it.value) }
        is List<*> -> value.map { whole(it) }
        else -> value
    }

    fun read(text: String): Any? = adapter.fromJson(text)
}

/** One request: its path (with runs of slashes made one), query, headers and body. */
class Call(val method: String, rawPath: String, rawQuery: String?, private val headers: (String) -> String?, val body: ByteArray) {
    val path: String = rawPath.replace(Regex("/+"), "/").trimEnd('/').ifEmpty { "/" }
    val query: Map<String, List<String>> = decodeForm(rawQuery)
    var vars: Map<String, String> = emptyMap()

    fun header(name: String): String? = headers(name)

    fun q(name: String): String? = query[name]?.firstOrNull()

    fun qs(name: String): List<String> = query[name].orEmpty()

    fun v(name: String): String = vars.getValue(name)

    fun id(name: String): Long = v(name).toLongOrNull() ?: notFound("Resource")

    /** The body as a JSON object, or a form as flat strings. */
    val json: Map<String, Any?> by lazy {
        val text = body.toString(Charsets.UTF_8)
        when {
            text.isBlank() -> emptyMap()
            header("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true ->
                decodeForm(text).mapValues { it.value.lastOrNull() }
            else -> runCatching { Json.read(text) }.getOrNull() as? Map<String, Any?>
                ?: unprocessable("The request body must be a JSON object.")
        }
    }

    fun str(name: String): String? = (json[name] ?: q(name))?.toString()?.takeIf { it.isNotEmpty() }

    fun need(name: String): String = str(name) ?: unprocessable("The ${name.replace('_', ' ')} field is required.", name)

    fun num(name: String): Double? = when (val value = json[name] ?: q(name)) {
        is Number -> value.toDouble()
        is String -> value.toDoubleOrNull()
        else -> null
    }

    fun bool(name: String): Boolean = when (val value = json[name] ?: q(name)) {
        is Boolean -> value
        is String -> value == "true" || value == "1"
        is Number -> value.toInt() != 0
        else -> false
    }

    fun obj(name: String): Map<String, Any?>? = json[name] as? Map<String, Any?>

    fun list(name: String): List<Any?> = json[name] as? List<Any?> ?: emptyList()

    private companion object {
        fun decodeForm(text: String?): Map<String, List<String>> =
            text.orEmpty().split('&').filter { it.isNotEmpty() }.map {
                val (key, value) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }.groupBy({ it.first }, { it.second })
    }
}

/** Routes by method and path; `{name}` matches one path segment. */
class Router {
    private class Route(val method: String, val parts: List<String>, val handler: (Call) -> Any?)

    private val routes = mutableListOf<Route>()

    fun on(method: String, pattern: String, handler: (Call) -> Any?) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    fun dispatch(call: Call): Reply {
        val parts = call.path.trim('/').split('/')
        // A literal segment wins over a {name}: bookings/cancellation-reasons before bookings/{id}.
        val matching = routes.mapNotNull { route -> match(route.parts, parts)?.let { route to it } }
            .sortedByDescending { (route, _) -> route.parts.count { !it.startsWith("{") } }
        if (matching.isEmpty()) fail(404, "No route for ${call.path}.")
        val (route, vars) = matching.firstOrNull { it.first.method == call.method }
            ?: fail(405, "${call.method} is not allowed on ${call.path}.")
        call.vars = vars
        return when (val result = route.handler(call)) {
            is Reply -> result
            null, Unit -> Reply(200, emptyMap<String, Any?>())
            else -> Reply(200, result)
        }
    }

    private fun match(pattern: List<String>, parts: List<String>): Map<String, String>? {
        if (pattern.size != parts.size) return null
        val vars = mutableMapOf<String, String>()
        for ((p, s) in pattern.zip(parts)) {
            when {
                p.startsWith("{") -> vars[p.trim('{', '}')] = URLDecoder.decode(s, "UTF-8")
                p != s -> return null
            }
        }
        return vars
    }
}
