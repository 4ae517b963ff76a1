package unnamed

import android.view.View

/**
 * A helper interface that allows type inference when using functions needing [ViewBinding]'s view.
 */
interface ViewBinding<out T : View> : androidx.viewbinding.ViewBinding {
    /**
     * Narrows root to T so callers get the concrete view type without casting.
     */
    override fun getRoot(): T
}
