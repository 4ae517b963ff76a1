/*
 * Holds a lazily computed value and publishes it with a compare-and-set on field A. Several
 * threads that read it first at the same time may each run the initializer, but all of them return
 * the single value that won. Serialization writes the computed value instead of this object.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.Lazy

class AtomicLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    companion object {
        // Looks up the backing field by name, so the property below must stay named "A".
        private val UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            AtomicLazy::class.java,
            Any::class.java,
            "A"
        )
    }

    @Volatile
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var A: Any? = UninitializedValue

    @Suppress("UNUSED", "PrivatePropertyName")
    private val initialValue: Any = UninitializedValue

    override fun isInitialized() = A !== UninitializedValue

    override val value: T
        get() {
            val current = A
            if (current !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return current as T
            }

            // A null initializer means another thread has already stored its value, so A is read
            // directly below.
            val init = initializer
            if (init != null) {
                val newValue = init()
                // Only the first thread to swap out UninitializedValue keeps its result. A thread
                // that loses the race discards its own value and reads A instead.
                if (UPDATER.compareAndSet(this, UninitializedValue, newValue)) {
                    initializer = null
                    return newValue
                }
            }

            @Suppress("UNCHECKED_CAST")
            return A as T
        }

    override fun toString() = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Java serialization calls this in place of writing the object. Reading value here forces
     * initialization.
     */
    private fun writeReplace(): Any = SerializedLazy(value)
}
