package unnamed

import android.view.View
import java.lang.ref.WeakReference

object NavControllerLocator {

    /**
     * Finds the NavController given a [View] and falls back to looking up the view tree.
     * @param view a view that will be used to retrieve the NavController if set.
     * @return the NavController managing the current [View] hierarchy.
     * @throws IllegalStateException if the given [View] does not have a NavController set as tag.
     */
    @JvmStatic
    fun findNavController(view: View): Fv1 {
        // The nearest tagged view wins, and an untagged tree throws rather than returning null.
        return findControllerInTree(view)
            ?: throw IllegalStateException("View $view does not have a NavController set")
    }

    /**
     * Set the NavController associated with the given [View] under its [R.id.navControllerTag] tag.
     */
    @JvmStatic
    fun setNavController(view: View, controller: Fv1?) {
        // Passing null clears the tag, so the search continues past this view.
        view.setTag(R.id.navControllerTag, controller)
    }

    /**
     * Find a NavController associated with a [View] and its parent up the view tree.
     * @see resolveController
     */
    private fun findControllerInTree(view: View): Fv1? {
        // The walk climbs through parents only while each parent is a View, stopping at the root.
        return generateSequence(view) { it.parent as? View }
            .mapNotNull(::resolveController)
            .firstOrNull()
    }

    /**
     * Find a NavController associated with [R.id.navControllerTag] as tag of the given [view].
     * @return a NavController or null.
     */
    private fun resolveController(view: View): Fv1? {
        val tag = view.getTag(R.id.navControllerTag)
        return when {
            // A cleared weak reference yields null, so the search moves on upward. A referent of
            // another type throws ClassCastException.
            tag is WeakReference<*> -> tag.get() as Fv1?
            tag is Fv1 -> tag
            else -> null
        }
    }
}
