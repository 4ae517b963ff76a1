/*
 * Formats an hour count as the number followed by its plural-correct unit, for example 2 followed
 * by the resource's form for count 2.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.res.pluralStringResource

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun hoursString(hours: Int): String = "$hours ${pluralStringResource(
    id = Plurals.hours,
    count = hours,
)}"
