/*
 * Immutable value carrying an abandoned cart's title, body, space, optional site and timestamp.
 */
package unnamed

data class AbandonedCartData(
    val body: String,
    val title: String,
    val spaceId: Long,
    val siteId: Long?,
    val timeStamp: Long
)
