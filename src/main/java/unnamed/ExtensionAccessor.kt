package unnamed

// Empty block with a [Receiver] receiver.
object ExtensionAccessor : FunctionBlock1<Unit>(1), Function1<Receiver, Unit> {

    fun handle(receiver: Receiver) {}

    /**
     * Calling this has no effect, because handle does nothing.
     */
    override fun invoke(p1: Receiver) {
        handle(p1)
    }

}
