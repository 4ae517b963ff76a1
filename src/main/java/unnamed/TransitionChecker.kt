package unnamed

interface TransitionChecker {
    fun isAllowed(what: TransitionState, from: TransitionState): Boolean

    /**
     * A transition checker implementation, which allows all transition states.
     */
    class AllowAllTransitions : TransitionChecker {
        override fun isAllowed(what: TransitionState, from: TransitionState): Boolean =
            true

        companion object {
            /**
             * One shared instance is enough because this checker holds no state.
             */
            val ALLOW_ALL = AllowAllTransitions()
        }
    }
}
