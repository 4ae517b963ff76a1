/*
 * Exposes two untracked composable lambdas for lazy list items. They are created once, when the
 * object initializes, and cast to the Function3 shape of composable LazyItemScope content.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.`internal`.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object SpaceReviewsComposables {
    /**
     * This key equals the one SpaceReviewsLambda1 reports to traceEventStart.
     */
    val lambda1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        key = -2036071311,
        tracked = false,
        block = SpaceReviewsLambda1,
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    val lambda2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        key = 525982613,
        tracked = false,
        block = SpaceReviewsLambda2,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
