/*
 * Puts one Compose rectangle into a CursorAnchorInfo builder as both the editor bounds and the
 * handwriting bounds. It returns the builder from setEditorBoundsInfo, so callers can keep
 * chaining.
 */
package unnamed

import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRectF

internal object CursorInfoHelper {
    @JvmStatic
        fun applyDecorationBounds(
            builder: CursorAnchorInfo.Builder,
            decorationBoxBounds: Rect
        ): CursorAnchorInfo.Builder {
        // EditorBoundsInfo exists only from API level 33, so this call must only run on such
        // devices.
        return builder.setEditorBoundsInfo(
                    EditorBoundsInfo.Builder()
                    .setEditorBounds(decorationBoxBounds.toAndroidRectF())
                    .setHandwritingBounds(decorationBoxBounds.toAndroidRectF())
                    .build()
            )
        }
}
