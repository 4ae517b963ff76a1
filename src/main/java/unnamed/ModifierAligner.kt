/*
 * Declares a Modifier extension that aligns by an Alignment, which implementers supply.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment

interface ModifierAligner {
    fun Modifier.align(alignment: Alignment): Modifier
}
