/*
 * Hosts views inside a MapView through one ComposeContainer child, found by a fixed id and created
 * on first use. composeIntoMap attaches a view to that container and links it to a parent
 * CompositionContext. It returns a handle whose dispose removes the view again.
 */
package unnamed

import android.view.View
import com.google.android.gms.maps.MapView

fun MapView.findOrAddComposeView(): ComposeContainer =
    findViewById<ComposeContainer>(ViewIds.composeContainer) ?: ComposeContainer(context).apply {
        id = ViewIds.composeContainer
        this@findOrAddComposeView.addView(this)
    }

fun MapView.composeIntoMap(
    view: androidx.compose.ui.platform.a,
    parentContext: CompositionContext
): DisposableHandle {
    val container = findOrAddComposeView()
    container.addView(view)

    view.setParentCompositionContext(parentContext)

    return object : DisposableHandle {
        override fun dispose() {
            container.removeView(view)
        }
    }
}

fun MapView.setComposeContent(
    view: androidx.compose.ui.platform.a,
    onAddedToWindow: ((View) -> Unit)? = null,
    parentContext: CompositionContext
) {
    // The callback receives the same view that composeIntoMap just added to the container.
    composeIntoMap(view, parentContext).use {
        onAddedToWindow?.invoke(view)
    }
}
