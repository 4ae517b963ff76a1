/*
 * Holds two fixed composable lambdas, one empty and one calling Wj2.p, exposed through getters.
 */
package unnamed

import androidx.compose.runtime.Composable

object SearchScreenComposables {
    private val lambda1: @Composable () -> Unit = {}
    private val lambda2: @Composable () -> Unit = { Wj2.p() }

    fun getLambda1() = lambda1
    fun getLambda2() = lambda2
}
