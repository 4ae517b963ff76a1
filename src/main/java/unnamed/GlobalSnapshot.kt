/*
 * Root mutable snapshot whose write observer is built from the registry's global write observers
 * while the registry lock is held. It rejects direct apply and nested activation or deactivation.
 * It creates nested read-only or mutable snapshots by reserving a fresh id from SnapshotRegistry
 * under the same lock, inside takeNewSnapshot. Object initialization advances the global snapshot,
 * and dispose closes it under the lock.
 */
package unnamed

class GlobalSnapshot internal constructor(id: Int, invalid: SnapshotIdSet) : MutableSnapshot(
    id,
    invalid,
    null,
    // A single global write observer is used directly; several are combined into one.
    synchronized(SnapshotRegistry.lock()) {
        val observers = SnapshotRegistry.globalWriteObservers()
        /**
         * With zero observers, singleOrNull gives null and the combined lambda loops over nothing,
         * so writes notify no one.
         */
        observers.singleOrNull() ?: { state: Any ->
            for (observer in observers) {
                observer(state)
            }
        }
    }
) {

    // Global changes go through advanceGlobalSnapshot, so apply always throws.
    override fun apply(): ScreenState = throw IllegalStateException(
        "Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot"
    )

    override fun takeNestedMutableSnapshot(
        readObserver: ((Any) -> Unit)?,
        writeObserver: ((Any) -> Unit)?
    ): MutableSnapshot {
        return SnapshotRegistry.takeNewSnapshot { invalid ->
            val id = synchronized(SnapshotRegistry.lock()) {
                // The counter is read and bumped inside one lock so that two callers cannot
                // receive the same id. For example, a next id of 7 is returned and 8 is stored.
                val nextId = SnapshotRegistry.nextSnapshotId()
                SnapshotRegistry.setNextSnapshotId(nextId + 1)
                nextId
            }

            MutableSnapshot(
                id,
                invalid,
                readObserver,
                writeObserver
            )
        }
    }

    override fun onNestedActivated(snapshot: ViewSnapshot): Nothing = SnapshotErrors.unsupported()

    override fun onNestedDeactivated(snapshot: ViewSnapshot): Nothing = SnapshotErrors.unsupported()

    override fun onObjectsInitialized() {
        SnapshotRegistry.advanceGlobalSnapshot()
    }

    override fun dispose() {
        synchronized(SnapshotRegistry.lock()) {
            // closeLocked must run while the registry lock is held.
            closeLocked()
        }
    }

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): ViewSnapshot = SnapshotRegistry.takeNewSnapshot { invalid ->
        val id = synchronized(SnapshotRegistry.lock()) {
            val nextId = SnapshotRegistry.nextSnapshotId()
            SnapshotRegistry.setNextSnapshotId(nextId + 1)
            nextId
        }


        // The read-only child receives only the read observer, because it has no writes to
        // observe.
        ReadonlySnapshot(
            id,
            invalid,
            readObserver
        )
    }
}
