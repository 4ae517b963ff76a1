package unnamed

/**
 * Wraps this [T81] in a [ScrollPosition] that delegates to it; [lte] selects which
 * [PM] is reported by [ScrollPosition.scrollState].
 */
internal fun T81.toScrollableState(lte: Boolean): ScrollPosition =object :ScrollPosition{
    // Every property reads through on each access, so values follow the wrapped object.
    override val index: Int
       get()=t()
    override val isExpanded: Boolean
        get() = b()
    override val rowCount: Int
        get()= s()

    override suspend fun scrollToItem(index: Int) {
        L(index)
    }

    override suspend fun scrollBy(delta: Float) {
        b(delta)
    }


    // lte flips the pair: true gives PM(-1, 1), false gives PM(1, -1).
    override val scrollState: PM
        get() = if (lte) PM(-1, 1) else PM(1, -1)

}
