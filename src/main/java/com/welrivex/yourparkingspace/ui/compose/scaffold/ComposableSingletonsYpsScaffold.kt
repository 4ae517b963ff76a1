/*
 * Holds two composable lambdas that take a PaddingValues and emit no UI. Each is built by
 * composableLambdaInstance under its own fixed key, and both are vars, so the shared instance can
 * be swapped.
 */
package com.welrivex.yourparkingspace.ui.compose.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared empty composable lambdas taking the scaffold's inner padding.
internal object `ComposableSingletons$YpsScaffoldKt` {

    /**
     * Neither lambda reads its padding. Its only work is to skip to the group end when the
     * composer is skipping and the changed bits match, so it draws nothing on any pass.
     */
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: @Composable (PaddingValues) -> Unit =
        composableLambdaInstance(186914211, false) { it: PaddingValues, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as @Composable (PaddingValues) -> Unit

    @Suppress("UNCHECKED_CAST")
    internal var `lambda-2`: @Composable (PaddingValues) -> Unit =
        composableLambdaInstance(-1740912695, false) { it: PaddingValues, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as @Composable (PaddingValues) -> Unit
}
