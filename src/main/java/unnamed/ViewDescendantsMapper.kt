/*
 * Maps a view to an iterator of its direct children, or null for non-ViewGroups.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

object ViewDescendantsMapper : (View) -> Iterator<View>? {

    override fun invoke(view: View): Iterator<View>? =
            (view as? ViewGroup)?.let { viewGroup ->
                viewGroup.children().iterator()
            }
}
