/*
 * Singleton marker object; its toString returns a fixed class-style name.
 */
package unnamed

object NullRequestData {
    override fun toString() = "coil.request.NullRequestData"
}
