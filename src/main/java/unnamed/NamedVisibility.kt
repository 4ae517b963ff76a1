package unnamed

abstract class NamedVisibility(
    open val name: String,
    val visible: Boolean,
) {
    /**
     * Final, so every subclass prints only its name.
     */
    final override fun toString(): String = name

    /**
     * Delegates to NamedVisibilities unless a subclass overrides it.
     */
    open fun compareVisibility(visibility: NamedVisibility): Int? = NamedVisibilities.compare(this, visibility)
    fun isVisible() = visible

    /**
     * Returns the normalized visibility; by default this instance.
     */
    open fun normalize(): NamedVisibility = this
}
