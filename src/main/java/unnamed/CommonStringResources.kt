package unnamed

/**
 * String resource ids, as its callers name them.
 */
object CommonStringResources {
    const val note_label = R.string.note_label
}
