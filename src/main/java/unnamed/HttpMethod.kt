/*
 * Restricts requests to GET, POST or DELETE; no other verb is representable.
 */
package unnamed

enum class HttpMethod {
    GET,
    POST,
    DELETE
}
