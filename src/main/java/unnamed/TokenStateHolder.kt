package unnamed

import kotlinx.coroutines.sync.Mutex

/**
 * Holds a mutex together with an observable state value that starts out empty.
 */
public class TokenStateHolder {

    /**
     * Nothing in this class locks the mutex. Reading state or current does not acquire it.
     */
    public val mutex: Mutex = Mutex()

    public val state: MutableValueState<TokenState?> = mutableStateOf(null)

    /**
     * This reads state.value on every access and is null until something is assigned.
     */
    public val current: TokenState?
        get() = state.value
}
