/*
 * Subclass of qI1 that passes owner and name to the superclass and whose n() always returns
 * in1.b.b.
 */
package unnamed

class FallbackTypeConstructor(owner: Br1, name: wz0) : qI1(owner, name) {
    override fun n(): in1.b {
        return in1.b.b
    }
}
