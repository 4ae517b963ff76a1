/*
 * Holds two composable lambdas, each of which only calls Ja1.b().
 */
package unnamed

import androidx.compose.runtime.Composable

public object ComposableSingletons {
  public val lambda1: @Composable () -> Unit =
    @Composable { Ja1.b() }

  public val lambda2: @Composable () -> Unit =
    @Composable { Ja1.b() }
}
