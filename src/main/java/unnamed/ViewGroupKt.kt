/*
 * Iterates a ViewGroup's children by index; descendants passes that iterator and
 * ViewDescendantsMapper into TransformingIterator.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

fun ViewGroup.descendants() = object : ViewSequence<View> {
    override operator fun iterator(): Iterator<View> = TransformingIterator(children().iterator(), ViewDescendantsMapper)
}

fun ViewGroup.children() = object : ViewSequence<View> {
    override operator fun iterator(): Iterator<View> = childIterator(this@children)
}

fun childIterator(viewGroup: ViewGroup) = object : MutableIterator<View> {
    private var i = 0

    override fun next(): View = viewGroup.getChildAt(i++) ?: throw IndexOutOfBoundsException()
    override fun hasNext(): Boolean = i < viewGroup.childCount
    // Steps i back to the child last returned by next, so removal doesn't skip the following
    // child.
    override fun remove() { viewGroup.removeViewAt(--i) }
}
