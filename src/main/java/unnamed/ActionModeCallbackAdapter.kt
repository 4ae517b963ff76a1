/*
 * Adapts an ActionModeHandler to Android's ActionMode.Callback2. The four menu lifecycle callbacks
 * are forwarded unchanged, and onDestroyActionMode drops the mode argument. The content rectangle
 * that places a floating action mode is taken from the handler.
 */
package unnamed

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class ActionModeCallbackAdapter(
    val callback: ActionModeHandler
) :
    ActionMode.Callback2() {

    override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect?) {
        val rect = callback.contentRect()
        // outRect is filled in place, each edge converted with toInt(); contentRect() is still
        // called when outRect is null, and its result is then discarded.
        if (outRect != null) {
            outRect.set(rect.left().toInt(),
                rect.top().toInt(),
                rect.right().toInt(),
                rect.bottom().toInt()
            )
        }
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return callback.onCreateActionMode(mode, menu)
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return callback.onPrepareActionMode(mode, menu)
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return callback.onActionItemClicked(mode, item)
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        callback.onDestroyActionMode()
    }
}
