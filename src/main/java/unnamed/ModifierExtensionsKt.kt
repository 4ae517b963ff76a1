/*
 * Covers the element with a shimmer placeholder while isFromLoading is true and shows the content
 * once it is false; composed creates the highlight per call site.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

fun Modifier.skeletonLoading(
    isFromLoading: Boolean
) = this.composed {
    Modifier.placeholder(
        visible = isFromLoading,
        highlight = PlaceholderHighlight.shimmer()
    )
}
