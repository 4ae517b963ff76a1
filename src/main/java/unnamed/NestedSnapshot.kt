/*
 * Child snapshot that registers with its parent on creation and, in C, merges its modified set
 * into the parent while holding the lock from Hv2.I. If the parent reports D() or e(), C returns
 * Bv2.a(this) without merging. A result from H other than Bv2.b.a is returned before the parent
 * receives anything. On success the parent gets this snapshot's generation values, then the parent
 * is notified once.
 */
package unnamed

class NestedSnapshot(
    id: Int,
    invalid: Dv2,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?,
    private val parent: gu1,
) :
    gu1(id, invalid, readObserver, writeObserver) {
    /**
     * Makes parent.n run at most once, whether reached through C or d.
     */
    private var scheduled = false

    init {
        parent.m(this)
    }

    override fun C(): Bv2 {
        if (parent.D() || parent.e()) return Bv2.a(this)
        val modified = E()
        val previousGeneration = f()
        var observers: Map<Any, Set<Any>>? = null
        if (modified != null) {
            observers = Hv2.n(parent, this, parent.g())
        }
        synchronized(Hv2.I()) {
            Hv2.y(this)
            if (modified == null || modified.size == 0) {
                b()
            } else {
                val result = H(parent.f(), observers, parent.g())
                if (result != Bv2.b.a) return result
                // If parent.E() is null, the set goes to the parent through O and this snapshot's
                // own reference is cleared.
                parent.E()?.b(modified) ?: run {
                    parent.O(modified)
                    O(null)
                }
            }
            // Done inside the lock so no other snapshot changes the parent between these steps.
            if (parent.f() < previousGeneration) {
                parent.B()
            }
            parent.v(parent.g().v(previousGeneration).u(F()))
            parent.I(previousGeneration)
            parent.K(y())
            parent.J(F())
            parent.L(G())
        }
        N(true)
        notifyParent()
        return Bv2.b.a
    }

    private fun notifyParent() {
        if (scheduled) return
        scheduled = true
        parent.n(this)
    }

    override fun d() {
        if (!e()) {
            super.d()
            notifyParent()
        }
    }
}
