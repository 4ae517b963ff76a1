/*
 * Sealed base whose run() invokes the stored initializer, when set, on the instance itself.
 */
package unnamed

sealed class BuildableScope {

    open var initializer: (BuildableScope.() -> Unit)? = null

    fun run() {
        this.initializer?.invoke(this)
    }

    abstract fun BuildScope.build()
}
