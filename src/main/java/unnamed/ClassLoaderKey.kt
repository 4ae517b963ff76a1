package unnamed

import java.lang.ref.WeakReference

/**
 * Key that holds a _weak reference_ to a Java classloader and keeps a hashcode that stays the
 * same even after the referenced loader is garbage collected.
 *
 * [classLoader] holds a strong reference to the loader until it is replaced.
 */
internal class ClassLoaderKey(classLoader: ClassLoader) {
    val loaderRef = WeakReference(classLoader)
    /**
     * Captured at construction so the hash never changes after the loader is collected and a
     * stored key stays in the same bucket.
     */
    val identityHash = System.identityHashCode(classLoader)
    var classLoader: ClassLoader? = classLoader

    /**
     * Once both referents are collected, each get() returns null, so any two cleared keys compare
     * equal.
     */
    override fun equals(other: Any?) =
        other is ClassLoaderKey && loaderRef.get() === other.loaderRef.get()

    override fun hashCode() = identityHash

    override fun toString(): String {
        return this.loaderRef.get()?.toString() ?: "<null>"
    }
}
