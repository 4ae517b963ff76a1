package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

/**
 * A length in minutes as hours and minutes, e.g. 90 gives "1 hour 30 mins" and 45 gives "45 mins".
 */
@Composable
fun Int.humanReadableTime(): String {
    val hours = this / 60
    val minutes = this % 60
    val parts = mutableListOf<String>()
    if (hours > 0) parts += "$hours ${pluralStringResource(R.plurals.hours, hours)}"
    if (minutes > 0 || hours == 0) parts += stringResource(R.string.mpp_duration_mins, minutes)
    return parts.joinToString(" ")
}
