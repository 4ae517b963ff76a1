/*
 * Draws a fixed drawable through Icon, defaulting its tint to the clock icon colour and its size
 * to the default.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun YpsClockIcon(
    tint: ClockSource2 = ClockSource2.of(ContentColorResolver.colorResource(IconColors.Clock)),
    size: Float = IconSizeDefaults.Default,
    contentDescription: String? = null
) {
    Icon(
        contentDescription = contentDescription,
        size = size,
        tint = tint,
        painterRes = R.drawable.ic_ec_vehicle_filled
    )
}
