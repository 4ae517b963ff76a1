/*
 * Wraps any given shared data spec in an hG2 built with fixed constants.
 */
package unnamed

object DefaultSharedDataSpecProvider : lV2.c {
    override fun f(sharedDataSpec: Uq2): hG2 {
        return hG2(UE0.a, sharedDataSpec, M42.W, C22.r)
    }
}
