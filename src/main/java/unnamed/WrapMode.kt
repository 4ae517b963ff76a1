/*
 * Names two layout modes, Wrap and Expand. No behaviour is attached to either value here.
 */
package unnamed

enum class WrapMode {
    Wrap,
    Expand
}
