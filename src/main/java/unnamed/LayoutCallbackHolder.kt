package unnamed

internal class LayoutCallbackHolder :
    LifecycleListener {
    /**
     * Must be assigned before onRelease reads it, or lateinit access throws.
     */
    lateinit var node: CallbackNode
    var callback: ((CallbackNode) -> Unit)? = null

    override fun onDetached() {
        super.onDetached()
    }

    override fun onRelease() {
        node.release()
    }

    override fun onAttached() {
        super.onAttached()
    }
}
