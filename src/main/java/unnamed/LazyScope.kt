package unnamed

internal class LazyScope @JvmOverloads constructor(
    storageManager: StorageManager = LockBasedStorageManager.NO_LOCKS,
    getScope: () -> MemberScope,
) : ScopeWrapper() {

    /**
     * caching layer to avoid repeatedly initializing the scope
     */
    private val lazyScope = storageManager.createLazyValue(ScopeInitializer(getScope))

    override val scope: MemberScope
        get() = lazyScope()

    private class ScopeInitializer(
        private val scope: () -> MemberScope,
    ) : () -> MemberScope {

        // Unwraps only when the result is a ScopeWrapper; if unwrap() returns null, the wrapper
        // itself is used as the scope.
        override fun invoke(): MemberScope {
            return scope().let {
                // a wrapper scope is replaced by the scope it wraps
                (it as? ScopeWrapper)?.unwrap() ?: it
            }
        }
    }
}
