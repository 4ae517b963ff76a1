/*
 * Walks a SlotWriter toward a target index while counting and notifying an Applier, and copies
 * content referenced by a ContentReference into a fresh SlotTable for the parent context.
 * removeNodesToAnchor first runs removeNodesUntil, seeds its count from countLeafNodes, then steps
 * until a0() equals the anchor's index. recomposeWithScope writes into new writers under
 * try/finally so L() always runs, and adopts anchored scopes only if any exist.
 */
package unnamed

fun SlotWriter.removeAndCountNodes(anchor: Anchor, applier: Applier<Any?>): Int =
    removeNodesToAnchor(anchor, applier)

fun SlotWriter.removeNodesAt(applier: Applier<Any?>, index: Int) {
    removeNodesUntil(applier, index)
}

fun runRecomposeWithScope(
    defaultBinder: CompositionHost, parentContext: CompositionContext, scopeA: ContentReference, composer: SlotWriter,
) {
    recomposeWithScope(defaultBinder, parentContext, scopeA, composer)
}

fun SlotWriter.countLeafNodes(): Int {
    val until = a0()
    // Climbs from c0() through F0 until r0 holds or the position drops below 0. A result of -1
    // makes the scan start at index 0.
    var position = c0()
    while (position >= 0) {
        if (r0(position)) {
            break
        }
        position = F0(position)
    }

    var index = position + 1
    var count = 0
    // Where m0 holds, the scan moves one slot and resets the count at r0 positions. Otherwise it
    // adds 1 for an r0 slot, or D0(index) for other slots, and jumps j0(index) slots ahead.
    while (index < until) {
        if (m0(until, index)) {
            if (r0(index)) {
                count = 0
            }
            index++
        } else {
            count += if (r0(index)) 1 else D0(index)
            index += j0(index)
        }
    }

    return count
}

fun SlotWriter.removeNodesToAnchor(anchor: Anchor, applier: Applier<Any?>): Int {
    val index = G(anchor)
    // The writer must start before the anchor, and the check after the loop requires that it stops
    // exactly on it.
    ComposeTracer.runtimeCheck(a0() < index)
    removeNodesUntil(applier, index)
    var count = countLeafNodes()
    while (a0() < index) {
        // When l0(index) holds, c1() runs, and if q0() also holds, applier.f gets B0(a0()) and the
        // count resets. Otherwise V0()'s result is added to the count.
        if (l0(index)) {
            if (q0()) {
                applier.f(B0(a0()))
                count = 0
            }
            c1()
        } else {
            count += V0()
        }
    }

    ComposeTracer.runtimeCheck(a0() == index)
    return count
}

fun SlotWriter.removeNodesUntil(
    applier: Applier<Any?>,
    index: Int
) {
    var writer = this
    // If n0(index) already holds, nothing runs.
    while (!writer.n0(index)) {
        writer.W0()
        if (writer.r0(writer.c0())) {
            applier.h()
        }
        writer.T()
    }
}

// Copies the referenced content into a new slot table and hands it to the parent context.
fun recomposeWithScope(
    defaultBinder: CompositionHost, parentContext: CompositionContext, scopeA: ContentReference, composer: SlotWriter,
) {

    val slots = SlotTable()
    val applier = slots.K()


    // L() runs even if a step throws, and anchors takes the value A0 returned.
    val anchors = try {
        applier.I()
        applier.d1(126665345, scopeA.content)
        applier.t0()
        applier.h1(scopeA.parameter)

        val movedAnchors = composer.A0(scopeA.anchor, 1, applier)

        applier.V0()
        applier.T()
        applier.U()
        movedAnchors
    } finally {
        applier.L()
    }


    val compositionResult = CompositionResult(slots)
    // compositionResult reaches the parent context whether or not scopes are adopted.
    if (BindingScope.hasAnchoredScopes(slots, anchors)) {

        val dynamicScopeBinder = object : ScopeBinder {
            override fun setValue(value: Any?) {
            }

            override fun bind(
                bindingScope: BindingScope, instance: Any?,
            ): ScopeBinding {
                // A null or IGNORED answer becomes SCHEDULED after the scope and its instance are
                // appended to scopeA.invalidations. The instance is wrapped in a one-element
                // ScopeList, or left null.
                val scopeBinding = if (defaultBinder is ScopeBinder) {
                    defaultBinder.bind(bindingScope, instance) ?: ScopeBinding.IGNORED
                } else {
                    ScopeBinding.IGNORED
                }

                return when (scopeBinding) {
                    ScopeBinding.IGNORED -> {
                        scopeA.invalidations = scopeA.invalidations + PairFactory.of(
                            bindingScope,
                            instance?.let {
                                ScopeList<Any?>().apply {
                                    add(it)
                                }
                            },
                        )
                        ScopeBinding.SCHEDULED
                    }
                    else -> scopeBinding
                }
            }

            override fun unbind(bindingScope: BindingScope) {
            }
        }
        // A second writer from slots.K() is closed with L() in finally around the adoption.
        val applier1 = slots.K()
        try {
            BindingScope.adoptAnchoredScopes(applier1, anchors, dynamicScopeBinder)
        } finally {
            applier1.L()
        }

    }

    parentContext.l(scopeA, compositionResult)


}
