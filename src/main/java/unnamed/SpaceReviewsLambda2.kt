/*
 * Composable body for a lazy list item that shows the loading indicator with 16 dp of bottom
 * padding. It skips when the composer allows and emits trace events while tracing runs.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

object SpaceReviewsLambda2 : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump past this group
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Skipping keeps the indicator already composed in this group.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Key 525982613 matches lambda2 in SpaceReviewsComposables.
                traceEventStart(
                    525982613, changed, -1,
                    "com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews.ComposableSingletons\$SpaceReviewsKt.lambda-2.<anonymous> (SpaceReviews.kt:94)",
                )
            }
            // The padding applies only below the indicator and leaves its other sides unchanged.
            showLoadingIndicator(Modifier.padding(bottom = 16.dp))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
