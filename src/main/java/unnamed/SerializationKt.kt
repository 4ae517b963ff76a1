/*
 * Gathers string helpers around one shared json instance: plain encoding and decoding, a Base64
 * variant whose output passes through JsonBytes and Base64Codec, URL encoding, and Base64 of byte
 * arrays.
 */
package unnamed

import android.util.Base64
import java.net.URLEncoder

/**
 * Every helper below goes through this single instance, so a change to its configuration affects
 * all of them.
 */
val json = Json { f(true); g(true); e(true) }

fun <T> encodeToBase64Json(serializer: SerializationStrategy<T>, value: T): String =
    Base64Codec.decode(JsonBytes.encodeToBytes(json.c(serializer, value)))

fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, value: String): T =
    json.decodeFromString(deserializer, value)

fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String =
    json.encodeToString(serializer, value)

fun String.urlEncode(): String = URLEncoder.encode(this, Charsets.b.name())

/**
 * NO_WRAP leaves out line breaks, so the result stays on one line.
 */
fun ByteArray.toBase64() = Base64.encodeToString(this, Base64.NO_WRAP)
