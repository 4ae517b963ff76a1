/*
 * Draws one parking-session card: a heading, then a bordered box with start and end time selectors
 * joined by an arrow, then a divider, then either a duration and detail pair or an error message.
 * ParkingSession is the entry point. It picks the heading by whether onAdditionalLabelClick is
 * null. It also turns error into one selection flag, which TimeSelectors, each TimeSelector and
 * the arrow use to switch between normal and error colours. All strings arrive already formatted,
 * and clicks go back out through the two callbacks. SessionDetails holds the only local state, a
 * measured height for the separator between its two columns.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Heading for a session after the first: the label on the left, with a weighted Spacer pushing the
 * delete control to the right edge of the Row.
 */
@Composable
private fun AdditionalParkingSessionLabel(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier,
    ) {
        SectionLabel(
            text = stringResource(R.string.additional_parking_session),
        )
        Spacer(
            modifier = Modifier
                .weight(1.0f),
        )
        // DeleteButton handles no clicks itself; this modifier makes its whole text-plus-icon row
        // clickable, and a tap calls onClick, the onAdditionalLabelClick given to ParkingSession.
        DeleteButton(
            modifier = Modifier
                .clickable(
                    onClick = onClick,
                ),
        )
    }
}

/**
 * Underlined secondary-coloured text followed by the delete icon; the icon has a null content
 * description, so only the text is announced.
 */
@Composable
private fun DeleteButton(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.delete),
            modifier = Modifier.padding(
                end = 8.dp,
            ),
            color = colorResource(
                id = R.color.text_secondary,
            ),
            fontSize = 13.sp,
            fontFamily = bodyFontFamily,
            textDecoration = TextDecoration.Underline,
        )
        Image(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = null,
        )
    }
}

/**
 * Heading used when ParkingSession gets no onAdditionalLabelClick; it has no delete control.
 */
@Composable
private fun FirstParkingSessionLabel(
    modifier: Modifier = Modifier,
) {
    SectionLabel(
        text = stringResource(R.string.first_parking_session),
        modifier = modifier,
    )
}

/**
 * A non-null error turns both selectors and the arrow to error colours and replaces the duration
 * and detail with the error text. onTimeSelectorClick receives true from the start selector and
 * false from the end selector.
 */
@Composable
fun ParkingSession(
    modifier: Modifier = Modifier,
    startDate: String,
    startTime: String,
    endDate: String,
    endTime: String,
    duration: String,
    detail: String?,
    error: String?,
    onAdditionalLabelClick: (() -> Unit)? = null,
    onTimeSelectorClick: (Boolean) -> Unit,
) {
    // Read once so the outer border and the inner Divider share one colour.
    val colorBorder = colorResource(id = R.color.border)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The callback doubles as the switch: null shows the first-session heading, and any
        // non-null lambda shows the additional heading, whose delete control fires it.
        if (onAdditionalLabelClick == null) {
            FirstParkingSessionLabel(
                modifier = Modifier,
            )
        } else {
            AdditionalParkingSessionLabel(
                modifier = Modifier,
                onClick = onAdditionalLabelClick,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier.border(
                width = 1.dp,
                color = colorBorder,
                shape = RoundedCornerShape(
                    size = 2.dp,
                ),
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The white fill rounds only its top corners, matching the 2 dp border so it does not
            // cover the rounded top; isSelected is true exactly when error is null.
            TimeSelectors(
                modifier = Modifier
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(
                            topStart = 2.dp,
                            topEnd = 2.dp,
                        ),
                    )
                    .padding(
                        all = 8.dp,
                    ),
                startDate = startDate,
                startTime = startTime,
                endDate = endDate,
                endTime = endTime,
                isSelected = error == null,
                onStartClick = {
                    onTimeSelectorClick(true)
                },
                onEndClick = {
                    onTimeSelectorClick(false)
                },
            )
            Divider(
                color = colorBorder,
            )
            // Centred in the Column; in the error case this centres the error text's box.
            SessionDetails(
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                duration = duration,
                detail = detail,
                error = error,
            )
        }
    }
}

/**
 * One centred label and value column; only the detail column can get a null value, since duration
 * is a non-null String.
 */
@Composable
private fun SessionDetail(
    modifier: Modifier = Modifier,
    label: String,
    value: String?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = label,
            color = colorResource(
                id = R.color.text_secondary,
            ),
            fontSize = 13.sp,
            fontFamily = bodyFontFamily,
        )
        if (value == null) {
            // Placeholder shown while the value is not available yet
            Box(
                modifier = Modifier
                    .width(
                        width = 36.dp,
                    )
                    .height(
                        height = 12.dp,
                    )
                    .loadingPlaceholder(true),
            )
        } else {
            Text(
                text = value,
                color = colorResource(
                    id = R.color.text_primary,
                ),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = bodyFontFamily,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Duration and detail share the row equally by weight 1 each, split by a 1 dp vertical line; a
 * non-null error replaces the whole row.
 */
@Composable
private fun SessionDetails(
    modifier: Modifier = Modifier,
    duration: String,
    detail: String?,
    error: String?,
) {
    // Remembered before the branch, so the last measured height survives while error turns on and
    // off. It starts at 0, so on the first frame the separator has no height; the layout callback
    // then writes the value and the state change recomposes the separator at full height.
    var dividerHeight by remember {
        mutableStateOf(0)
    }
    if (error == null) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the duration column is measured, so the separator follows its height, not the
            // detail's. Since onGloballyPositioned comes after padding in the chain, the size
            // excludes the 12 dp padding: a height that pxToDp turns into 30 gives dividerHeight
            // 55. Writing an equal value again does not trigger another recomposition.
            SessionDetail(
                modifier = Modifier
                    .weight(1.0f)
                    .padding(
                        vertical = 12.dp,
                    )
                    .onGloballyPositioned {
                        // The separator spans the measured detail height plus its vertical padding
                        dividerHeight = pxToDp(it.size.height) + 25
                    },
                label = stringResource(R.string.duration),
                value = duration,
            )
            // Separator whose height comes from the measured state, drawn in the border colour.
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(dividerHeight.dp)
                    .background(
                        color = colorResource(
                            id = R.color.border,
                        ),
                    ),
            )
            // Same weight and padding as the duration column, so both halves keep equal width; it
            // has no position callback.
            SessionDetail(
                modifier = Modifier
                    .weight(
                        weight = 1.0f,
                    )
                    .padding(
                        vertical = 12.dp,
                    ),
                label = stringResource(R.string.detail),
                value = detail,
            )
        }
    } else {
        // The caller's modifier keeps its horizontal centring, and 12 dp padding is added on every
        // side.
        SessionError(
            modifier = modifier.padding(
                all = 12.dp,
            ),
            text = error,
        )
    }
}

/**
 * Centred 12 sp text in the error colour; the modifier applies to the Text itself.
 */
@Composable
fun SessionError(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(
            id = R.color.error,
        ),
        fontSize = 12.sp,
        fontFamily = bodyFontFamily,
        textAlign = TextAlign.Center,
    )
}

/**
 * One clickable date and time box; isSelected chooses background, border and icon together, as a
 * normal set or an error set.
 */
@Composable
private fun TimeSelector(
    modifier: Modifier = Modifier,
    date: String,
    time: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    val colorBackgroundRes: Int
    val colorBorderRes: Int
    val iconRes: Int
    // Each val is assigned exactly once in both branches, so all three are definitely set before
    // the Row reads them.
    if (isSelected) {
        colorBackgroundRes = R.color.selector_background
        colorBorderRes = R.color.selector_border
        iconRes = R.drawable.ic_time_selector
    } else {
        colorBackgroundRes = R.color.error_background
        colorBorderRes = R.color.error
        iconRes = R.drawable.ic_time_selector_error
    }
    // The caller's weight and outer padding come before clickable, so the outer gap takes no taps,
    // while clickable before background and border covers the whole drawn box, including its 12
    // and 8 dp inner padding.
    Row(
        modifier = modifier
            .clickable(
                onClick = onClick,
            )
            .background(
                color = colorResource(
                    id = colorBackgroundRes,
                ),
                shape = RoundedCornerShape(
                    size = 4.dp,
                ),
            )
            .border(
                width = 1.dp,
                color = colorResource(
                    id = colorBorderRes,
                ),
                shape = RoundedCornerShape(
                    size = 4.dp,
                ),
            )
            .padding(
                horizontal = 12.dp,
                vertical = 8.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TimeSelectorDateAndTime(
            date = date,
            time = time,
        )
        // The weighted Spacer keeps the icon at the right edge whatever the text width.
        Spacer(
            modifier = Modifier
                .weight(1.0f),
        )
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
        )
    }
}

/**
 * The arrow between the selectors is tinted with the same colour as their borders, selector border
 * normally and error otherwise, at a fixed 24 by 16 dp.
 */
@Composable
private fun TimeSelectorArrow(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
) {
    val colorRes = if (isSelected) R.color.selector_border else R.color.error
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_arrow),
            contentDescription = null,
            modifier = Modifier
                .size(width = 24.dp, height = 16.dp),
            colorFilter = ColorFilter.tint(
                colorResource(
                    id = colorRes,
                ),
            ),
        )
    }
}

/**
 * Time sits above date: the time bold at 16 sp in the display font, the date at 13 sp in secondary
 * colour, with 4 dp between them.
 */
@Composable
fun TimeSelectorDateAndTime(
    modifier: Modifier = Modifier,
    date: String,
    time: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = time,
            color = colorResource(
                id = R.color.text_primary,
            ),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily,
        )
        Spacer(
            modifier = Modifier
                .height(
                    height = 4.dp,
                ),
        )
        Text(
            text = date,
            color = colorResource(
                id = R.color.text_secondary,
            ),
            fontSize = 13.sp,
            fontFamily = bodyFontFamily,
        )
    }
}

/**
 * Start selector, arrow and end selector in one row; both selectors share isSelected, and only
 * date, time and callback differ.
 */
@Composable
private fun TimeSelectors(
    modifier: Modifier = Modifier,
    startDate: String,
    startTime: String,
    endDate: String,
    endTime: String,
    isSelected: Boolean,
    onStartClick: () -> Unit,
    onEndClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The start selector pads start, top and bottom but not its end, and the end selector
        // mirrors it, so the arrow's 8 dp horizontal padding gives an 8 dp gap on each side. For a
        // 300 dp content width, the arrow takes 24 + 16 = 40 dp, and each weighted slot gets 130
        // dp, of which 122 dp is the box.
        TimeSelector(
            modifier = Modifier
                .weight(1.0f)
                .padding(
                    start = 8.dp,
                    top = 8.dp,
                    bottom = 8.dp,
                ),
            date = startDate,
            time = startTime,
            isSelected = isSelected,
            onClick = onStartClick,
        )
        TimeSelectorArrow(
            modifier = Modifier.padding(
                horizontal = 8.dp,
            ),
            isSelected = isSelected,
        )
        // Mirrors the start selector's padding so the two boxes stay equal width.
        TimeSelector(
            modifier = Modifier
                .weight(1.0f)
                .padding(
                    top = 8.dp,
                    end = 8.dp,
                    bottom = 8.dp,
                ),
            date = endDate,
            time = endTime,
            isSelected = isSelected,
            onClick = onEndClick,
        )
    }
}
