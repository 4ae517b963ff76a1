package unnamed

/**
 * The API branch the app talks to; the debug menu reads and switches it.
 */
interface ApiStore {
    fun getCurrentBranch(): String

    fun setBranch(branch: String)
}
