/*
 * Holds fixed dp spacing sizes and a padding built from SpacingDefaults' horizontal value on start
 * and end, with top and bottom left at zero.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public object SpacingTokens {
  public val smallSpacing: Dp = 4.dp

  public val mediumSpacing: Dp = 8.dp

  public val contentPadding: PaddingValues = PaddingValues(
    start = SpacingDefaults.horizontalPadding,
    end = SpacingDefaults.horizontalPadding
  )
}
