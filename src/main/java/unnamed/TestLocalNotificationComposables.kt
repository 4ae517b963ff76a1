/*
 * Holds three composable lambdas, each passing a localized resource string to LL2.b. The last one
 * takes a RowScope receiver, so it can only be used where a RowScope is in scope.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object TestLocalNotificationComposables {
    val IconLambda1: @Composable () -> Unit = { LL2.b(stringResource(R.string.action_cancel)) }
    val IconLambda2: @Composable () -> Unit = { LL2.b(stringResource(R.string.res_add)) }
    val ButtonLambda: @Composable RowScope.() -> Unit = { LL2.b(stringResource(R.string.action_ok)) }
}
