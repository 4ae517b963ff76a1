/*
 * Exposes, through its companion, the mM1 value held at mM1.b.a.
 */
package unnamed

internal abstract class ManagerHolder {
    companion object {
        fun getInstance(): mM1 {
            return mM1.b.a
        }
    }
}
