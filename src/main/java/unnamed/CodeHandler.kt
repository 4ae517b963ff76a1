package unnamed

/** Callbacks for actions on a code. */
interface CodeHandler {
    fun onOpen()

    fun onClose()

    /**
     * Entering, applying and removing each receive the code concerned.
     */
    fun onCodeEntered(code: String)

    fun onCodeApplied(code: String)

    fun onCodeRemoved(code: String)
}
