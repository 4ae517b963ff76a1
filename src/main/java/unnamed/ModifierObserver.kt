/*
 * Runs block under the owner's snapshot observer, scoped to a SnapshotObserverHolder for this
 * node, so that changes to state read inside block reach that holder's listener.
 */
package unnamed

import androidx.compose.ui.Modifier

inline fun <T> T.observeSnapshotReads(block: () -> Unit) where T : Modifier.Node, T : DismissibleListener {
    val holder = K1() ?: SnapshotObserverHolder(this).also { c2(it) }

    requireOwner(node = this).snapshotObserver.observeReads(
        scope = holder,
        onValueChangedForScope = SnapshotObserverHolder.readsChangedListener(),
        block = block
    )
}
