package unnamed

/** Substring which precedes the secret string value. */
private const val SECRET = "_secret_"

/**
 * Cuts at the first "_secret_" and returns the whole input when the marker is absent.
 */
fun trimSecret(secret: String): String = secret.substringBeforeSecret()

fun String.substringBeforeSecret(): String = substringBefore(SECRET)
