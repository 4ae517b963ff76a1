/*
 * Shows a parking space's weekly access times in a scrollable list, under the space's name and a
 * public or private label, inside a titled ScreenScaffold with a back action. AccessHoursScreen
 * passes its arguments to AccessHours, which draws SpaceInformation and then one AccessHoursRow
 * per DisplayAccessTimes entry, in list order. Each entry's recursOn text is compared with
 * currentDayName(locale) to find the row for today. That row gets a gradient border, a tinted
 * background and its own text colour. AccessHours decides where dividers go so that no plain
 * divider sits against the today row.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.DisplayAccessTimes
import java.util.Locale

/**
 * Access Hours screen.
 *
 */
@Composable
private fun AccessHours(
    spaceName: String,
    isPublic: Boolean,
    displayAccessTimes: List<DisplayAccessTimes>,
    locale: Locale,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(20.dp, 0.dp, 20.dp, 20.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        SpaceInformation(
            spaceName = spaceName,
            isPublic = isPublic,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The top divider is drawn only when the first entry is not today, because the today row's
        // border already marks that edge.
        if (displayAccessTimes
                .firstOrNull()
                ?.recursOn
                .orEmpty() != currentDayName(locale)
        ) {
            HorizontalDivider()
        }
        // Today is found by exact string equality between recursOn and currentDayName(locale), so
        // a difference in case or wording means no row is highlighted.
        displayAccessTimes
            .forEachIndexed { index, it ->
                val isToday =
                    it.recursOn.orEmpty() == currentDayName(locale)
                // A row gets a divider below it unless it is today or the next entry is today. For
                // example, with Mon, Tue (today), Wed, Thu, dividers appear above Mon and below
                // Wed, and none touch Tue.
                val showDivider =
                    displayAccessTimes
                        .getOrNull(index + 1)
                        ?.recursOn
                        .orEmpty() != currentDayName(locale) && !isToday
                AccessHoursRow(
                    displayAccessTimes = it,
                    showDivider = showDivider,
                    isToday = isToday,
                )
            }
    }
}

/**
 * Access hours information row.
 *
 */
@Composable
private fun AccessHoursRow(
    displayAccessTimes: DisplayAccessTimes,
    showDivider: Boolean,
    isToday: Boolean,
) {
    val context = LocalContext.current
    // These are the defaults for rows that are not today; they are vars so the today branch can
    // replace the text colour, the time font and the container modifier.
    var textColor = R.color.access_hours_text
    var fontDay = TextStyle(fontFamily = FontFamily.Default)
    var freeMod = Modifier.fillMaxWidth()
    if (isToday) {
        fontDay = TextStyleDefaults.defaultStyle()
        textColor = R.color.access_hours_today_text
        // The gradient runs from the edge colour to the today text colour and back, so the border
        // is strongest in the middle and fades toward both sides.
        freeMod = freeMod
            .border(
                1.dp,
                Brush.horizontalGradient(
                    colors = listOf(
                        colorResource(R.color.access_hours_today_border_edge),
                        colorResource(R.color.access_hours_today_text),
                        colorResource(R.color.access_hours_today_border_edge),
                    ),
                ),
                shape = RectangleShape,
            ).background(colorResource(R.color.access_hours_today_background))
    }
    // The day name and the time range share one Box, aligned to its start and end, so both sit on
    // a single line across the full width.
    Box(freeMod) {
        Text(
            text = displayAccessTimes.recursOn.orEmpty(),
            color = colorResource(textColor),
            fontSize = 14.sp,
            style = TextStyleDefaults.defaultStyle(),
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterStart),
        )

        val start = displayAccessTimes.start
        val end = displayAccessTimes.end
        // The range is formatted only when both start and end are present; if either is null, the
        // no-times string is shown instead.
        val formattedTimes =
            if (start != null && end != null) {
                formatTimeRange(
                    context,
                    start,
                    end,
                )
            } else {
                null
            }
        // Only this time text uses fontDay, so the day label keeps the default style whether or
        // not the row is today.
        Text(
            text = formattedTimes ?: stringResource(id = R.string.access_hours_no_times),
            color = colorResource(textColor),
            fontSize = 14.sp,
            style = fontDay,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterEnd),
        )
    }
    // The divider is placed after the Box rather than inside it, so it draws below the row instead
    // of overlapping its text.
    if (showDivider) {
        HorizontalDivider()
    }
}

/**
 * Access Hours Screen.
 *
 */
@Composable
fun AccessHoursScreen(
    spaceName: String,
    isPublic: Boolean,
    displayAccessTimes: List<DisplayAccessTimes>,
    locale: Locale,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
) {
    val title = stringResource(id = R.string.access_hours_title)
    ScreenScaffold(
        title = title,
        modifier = modifier,
        onBackClick = onBackClick,
    ) {
        AccessHours(
            spaceName,
            isPublic,
            displayAccessTimes,
            locale = locale,
        )
    }
}

/**
 * Space Information Card.
 *
 */
@Composable
private fun SpaceInformation(
    spaceName: String,
    isPublic: Boolean,
) {
    Column {
        LabeledText(
            text = spaceName,
            label = stringResource(R.string.access_hours_space_label),
        )
        // The label is chosen from two string resources by isPublic and shown in the secondary
        // text colour under the space name.
        val isPublicText =
            if (isPublic) {
                stringResource(id = R.string.access_hours_public)
            } else {
                stringResource(id = R.string.access_hours_private)
            }
        Text(
            text = isPublicText,
            fontSize = 14.sp,
            fontFamily = FontFamily.Default,
            color = colorResource(id = R.color.access_hours_secondary_text),
            modifier = Modifier.padding(vertical = 10.dp),
        )
    }
}
