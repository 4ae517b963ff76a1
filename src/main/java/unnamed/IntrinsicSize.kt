/*
 * Two-value enum choosing minimum or maximum intrinsic size.
 */
package unnamed

internal enum class IntrinsicSize {
    Min,
    Max;
}
