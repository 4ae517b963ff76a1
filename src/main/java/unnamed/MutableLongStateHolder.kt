/*
 * Holds a Long as LongStateRecord objects, starting from firstStateRecord. Reads and writes go
 * through Hv2 helpers, and m replaces the first record. The setter H writes only when the value
 * changes. The merge in v accepts concurrent writes only when both ended at the same value.
 */
package unnamed

/**
 * Snapshot-aware mutable state holding a [Long] value.
 */
internal open class MutableLongStateHolder(
    value: Long
) : Xz2(), Mt1, Rv2<Long> {

    private var firstStateRecord: LongStateRecord = LongStateRecord(value)

    override fun H(value: Long) {
        val stateRecord = Hv2.F(firstStateRecord)
        // Setting an equal value returns early and leaves the records untouched.
        if (stateRecord.value != value) {
            val record = firstStateRecord
            Hv2.J()
            val snapshot: Av2
            // Write the new value into a writable record of the current snapshot under the global lock
            synchronized(Hv2.I()) {
                snapshot = Av2.e.d()
                Hv2.S(record, this, snapshot, stateRecord).value = value
            }
            Hv2.Q(snapshot, this)
        }
    }

    override fun Q(): Long = c()

    override fun c(): Long = Hv2.X(firstStateRecord, this).value

    override fun d(): Tv2<Long> = Uv2.q()

    override fun m(value: Yz2) {
        firstStateRecord = value as LongStateRecord
    }

    override fun o(): (Long) -> Unit = { H(it) }

    override fun toString(): String {
        val current = Hv2.F(firstStateRecord)
        return "MutableLongState(value=${current.value})@${hashCode()}"
    }

    override fun u(): Yz2 = firstStateRecord

    override fun v(previous: Yz2, current: Yz2, applied: Yz2): Yz2? {
        current as LongStateRecord
        applied as LongStateRecord

        // For example, both sides writing 5 gives current, while 5 against 6 gives null.
        return if (current.value == applied.value) current else null
    }

    class LongStateRecord(var value: Long) : Yz2() {
        override fun c(value: Yz2) {
            this.value = (value as LongStateRecord).value
        }

        /**
         * The copy is a separate record, so later writes to it leave this one unchanged.
         */
        override fun d(): Yz2 = LongStateRecord(value)
    }
}
