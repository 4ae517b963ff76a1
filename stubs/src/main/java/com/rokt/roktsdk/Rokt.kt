// Stand-in for the public entry of the bundled offers SDK (com.rokt.roktsdk; the tree holds only some
// of its internals and no registry serves it). There is no offers service here: a placement is never
// filled, and execute() tells the caller so through its callback.
package com.rokt.roktsdk

import android.app.Application
import java.lang.ref.WeakReference

object Rokt {

    interface RoktCallback {
        fun onLoad()
        fun onShouldShowLoadingIndicator()
        fun onShouldHideLoadingIndicator()
        fun onUnload(reason: UnloadReasons)
    }

    enum class UnloadReasons { NO_OFFERS, FINISHED, INIT_FAILED }

    private var tagId: String? = null

    fun init(roktTagId: String, appVersion: String, application: Application) {
        tagId = roktTagId
    }

    fun execute(
        viewName: String,
        attributes: Map<String, String>,
        callback: RoktCallback,
        placeholders: Map<String, WeakReference<Widget>> = emptyMap(),
    ) {
        callback.onUnload(if (tagId == null) UnloadReasons.INIT_FAILED else UnloadReasons.NO_OFFERS)
    }
}
