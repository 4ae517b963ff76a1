package unnamed

/**
 * Resource ids, as its callers name them.
 */
object Banana {
    object strings {
        const val Ok = R.string.ok
    }
}
