/*
 * Lets a lifecycle owner expose a back-press dispatcher to consumers.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

interface BackPressable : LifecycleOwner {
    val onBackPressedDispatcher: BackPressedDispatcher
}
