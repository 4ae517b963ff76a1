/*
 * Merge rule returning the parent value and ignoring the child, even when the parent is null.
 */
package unnamed

object TestTagsMergePolicy : (Boolean?, Boolean) -> Boolean? {
    override fun invoke(
        parentValue: Boolean?,
        childValue: Boolean,
    ): Boolean? = parentValue
}
