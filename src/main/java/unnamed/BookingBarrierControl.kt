/*
 * Draws the control for opening a parking barrier from a booking. It shows one button when there
 * is a single barrier, or entry and exit choices that expand into a list when there are several.
 * BookingBarrierControl owns the expand state and its animated progress. It passes both down to
 * MultipleBarriers, which reports taps back through onExpandedBarrierTypeChange. Once the caller
 * sets the config's opening flag, both layouts crossfade into BarrierOpening. BarrierOpening runs
 * a one-shot countdown bar and timer, then calls onOpenBarrierFinished when its animation reaches
 * zero.
 */
package unnamed

import android.animation.ArgbEvaluator
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.min

/**
 * Underlined link that reports a barrier that will not open. When disabled it turns grey and
 * ignores taps.
 */
@Composable
private fun BarrierNotOpening(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The colour and the clickable flag both follow enabled, so a disabled link looks inert and is
    // inert.
    Text(
        text = stringResource(AppStrings.barrierNotOpening),
        modifier = modifier.clickable(enabled = enabled, onClick = onClick),
        color = if (enabled) colorResource(AppColors.linkText) else colorResource(AppColors.disabled),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = bodyFontFamily,
        textDecoration = TextDecoration.Underline
    )
}


/**
 * Countdown panel shown while a barrier opens. It animates once from full to empty over
 * durationMillis and calls onOpened when it reaches empty.
 */
@Composable
private fun BarrierOpening(
    onOpened: () -> Unit,
    durationMillis: Int,
    modifier: Modifier = Modifier
) {
    // Animates from full to empty as soon as this is first composed
    var isOpen by remember { mutableStateOf(false) }
    // Starts at 1 because isOpen is false on the first frame. It only begins moving toward 0 after
    // the first LaunchedEffect flips the flag.
    val scale by animateFloatAsState(
        targetValue = if (isOpen) 0f else 1f,
        animationSpec = tween(durationMillis, easing = FastOutSlowInEasing)
    )

    // Maps the remaining fraction to a whole count from 10 down to 1. At scale 1 the sum is 11,
    // clamped to 10. At scale 0.55 it is 5 + 1 = 6. At scale 0 it is 1.
    val countDownSeconds = min((scale * 10).toInt() + 1, 10)

    // Runs once per entry into composition. Setting the flag here, after the first frame, is what
    // makes animateFloatAsState animate instead of starting at 0.
    LaunchedEffect(Unit) {
        isOpen = true
    }

    // Restarts on every new scale value but acts only on the final 0. This way onOpened fires when
    // the animation ends rather than on each frame.
    LaunchedEffect(scale) {
        if (scale == 0f)
            onOpened()
    }


    Column(modifier) {
        Box(
            modifier
                .background(colorResource(AppColors.surface), RoundedCornerShape(4.dp))
                .border(1.dp, colorResource(AppColors.primary), RoundedCornerShape(4.dp))
        ) {
            Column {
                Row(
                    Modifier.padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.width(8.dp))
                    Image(
                        painterResource(AppDrawables.barrier),
                        contentDescription = null,
                        modifier = Modifier.height(18.dp),
                        colorFilter = ColorFilter.tint(colorResource(AppColors.primary))
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        stringResource(AppStrings.barrierOpening),
                        color = colorResource(AppColors.textPrimary),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = headingFontFamily
                    )
                    // Weighted spacer pushes the timer to the far end of the row.
                    Spacer(Modifier.weight(1f))
                    BarrierOpeningTimer(countDownSeconds)
                }
                // Bottom-only rounded corners let the bar sit flush along the lower edge of the
                // rounded box.
                BarrierOpeningCountdownBar(
                    scale,
                    RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp),
                    Modifier.fillMaxWidth()
                )
            }
        }
        Text(
            stringResource(AppStrings.barrierOpeningHint),
            modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
            color = colorResource(AppColors.textPrimary),
            fontSize = 12.sp,
            fontFamily = bodyFontFamily,
            textAlign = TextAlign.Center
        )
    }
}


/**
 * Entry point: picks the single or multiple barrier layout from barrierControl. Its expand state
 * is kept here rather than in MultipleBarriers.
 */
@Composable
fun BookingBarrierControl(
    barrierControl: BarrierConfig,
    onOpenBarrierClick: (Int) -> Unit,
    onOpenBarrierFinished: () -> Unit,
    onBarrierNotOpeningClick: (location: String) -> Unit,
    onShowBarrierAccessDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One duration drives the expand progress, the fades and the size change, so the chevron, the
    // colour and the list height stay in step.
    val animationDurationMillis = 250
    // 0: nothing expanded, 1: entry barriers expanded, 2: exit barriers expanded
    var expandedBarrierType by remember { mutableStateOf(0) }
    // Remembers which side was expanded last, so it can still be shown while collapsing
    var entrySelected by remember { mutableStateOf(true) }
    // 0 when collapsed and 1 when either side is expanded. Switching straight from entry to exit
    // keeps the target at 1, so no new animation runs.
    val countDown by animateFloatAsState(
        targetValue = if (expandedBarrierType == 0) 0f else 1f,
        animationSpec = durationSpec(animationDurationMillis)
    )

    // Crossfades whenever a different barrierControl value arrives, for example when the opening
    // flag changes or the config switches between the two variants.
    Crossfade(targetState = barrierControl) { control ->
        Box(modifier) {
            when (control) {
                is BarrierConfig.SingleBarrier -> {
                    SingleBarrier(
                        enabled = control.enabled,
                        barrier = control.barrier,
                        opening = control.opening,
                        openingAnimationDurationMillis = control.openingAnimationDurationMillis,
                        onClick = onOpenBarrierClick,
                        onOpenBarrierFinished = onOpenBarrierFinished,
                        onBarrierNotOpeningClick = {
                            onBarrierNotOpeningClick(control.phoneNumber.orEmpty())
                        },
                        onShowBarrierAccessDialog = onShowBarrierAccessDialog
                    )
                }

                is BarrierConfig.MultipleBarriers -> {
                    MultipleBarriers(
                        enabled = control.enabled,
                        entryBarriers = control.entryBarriers,
                        exitBarriers = control.exitBarriers,
                        opening = control.opening,
                        openingAnimationDurationMillis = control.openingAnimationDurationMillis,
                        expandedBarrierType = expandedBarrierType,
                        entrySelected = entrySelected,
                        expandProgress = countDown,
                        expandAnimationSpec = durationSpec(animationDurationMillis),
                        expandAnimationDurationMillis = animationDurationMillis,
                        onExpandedBarrierTypeChange = { type, entry ->
                            expandedBarrierType = type
                            entrySelected = entry
                        },
                        onClick = onOpenBarrierClick,
                        onOpenBarrierFinished = onOpenBarrierFinished,
                        onBarrierNotOpeningClick = {
                            onBarrierNotOpeningClick(control.phoneNumber.orEmpty())
                        },
                        onShowBarrierAccessDialog = onShowBarrierAccessDialog
                    )
                }
            }
        }
    }
}


/**
 * Shows the countdown as minutes and seconds with a fixed zero minute.
 */
@Composable
private fun BarrierOpeningTimer(
    countDownSeconds: Int,
    modifier: Modifier = Modifier
) {
    // Pads single digits with a leading zero: 7 becomes "00:07", while 10 becomes "00:10".
    val countDownSecondsText = buildString {
        append(if (countDownSeconds < 10) "00:0" else "00:")
        append(countDownSeconds)
    }

    Box(
        modifier
            .background(Color.White, RoundedCornerShape(4.dp))
            .border(1.dp, colorResource(AppColors.primary), RoundedCornerShape(4.dp))
    ) {
        Text(
            countDownSecondsText,
            modifier = Modifier.padding(4.dp),
            color = colorResource(AppColors.textPrimary),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = headingFontFamily
        )
    }
}


/**
 * Layout for a booking with one barrier: an open button plus the not-opening link. It is replaced
 * by the countdown once opening is true.
 */
@Composable
private fun SingleBarrier(
    enabled: Boolean,
    barrier: Barrier,
    opening: Boolean,
    openingAnimationDurationMillis: Int,
    onClick: (barrierId: Int) -> Unit,
    onOpenBarrierFinished: () -> Unit,
    onBarrierNotOpeningClick: () -> Unit,
    onShowBarrierAccessDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    // While crossfading, the outgoing content still reads the current opening value, not the
    // captured isOpening.
    Crossfade(targetState = opening, modifier = modifier) { isOpening ->
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (isOpening) {
                BarrierOpening(
                    onOpenBarrierFinished,
                    openingAnimationDurationMillis,
                    Modifier.fillMaxWidth()
                )
            } else {
                OpenBarrierButton(
                    stringResource(AppStrings.openBarrier),
                    enabled,
                    Modifier.fillMaxWidth()
                ) {
                    // OpenBarrierButton stays clickable when disabled, so a tap without access
                    // shows the access dialog instead of opening.
                    if (enabled) onClick(barrier.id) else onShowBarrierAccessDialog()
                }
                if (enabled) {
                    Spacer(Modifier.height(12.dp))
                    // During the fade into the countdown, opening is already true, so the link
                    // greys out and stops taking taps.
                    BarrierNotOpening(
                        enabled = !opening,
                        onClick = onBarrierNotOpeningClick
                    )
                }
            }
        }
    }
}


/**
 * Layout for several barriers: a status header, entry and exit toggle buttons, and an animated
 * list of barriers for the selected side. All expand state comes from the caller.
 */
@Composable
private fun MultipleBarriers(
    enabled: Boolean,
    entryBarriers: List<Barrier>,
    exitBarriers: List<Barrier>,
    opening: Boolean,
    openingAnimationDurationMillis: Int,
    expandedBarrierType: Int,
    entrySelected: Boolean,
    expandProgress: Float,
    expandAnimationSpec: FiniteAnimationSpec<IntSize>,
    expandAnimationDurationMillis: Int,
    onExpandedBarrierTypeChange: (type: Int, entrySelected: Boolean) -> Unit,
    onClick: (barrierId: Int) -> Unit,
    onOpenBarrierFinished: () -> Unit,
    onBarrierNotOpeningClick: () -> Unit,
    onShowBarrierAccessDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(4.dp)
    // Enabled and disabled states differ in both border colour and status icon.
    val (statusColor, statusIcon) = if (enabled) {
        colorResource(AppColors.accent) to painterResource(CommonDrawables.barrierAvailable)
    } else {
        colorResource(AppColors.disabled) to painterResource(AppDrawables.barrierDisabled)
    }

    Crossfade(targetState = opening) { isOpening ->
        if (isOpening) {
            BarrierOpening(
                onOpenBarrierFinished,
                openingAnimationDurationMillis,
                Modifier.fillMaxWidth()
            )
        } else {
            Column(
                modifier
                    .background(Color.White, shape)
                    .border(1.dp, statusColor, shape)
                    .clickable(enabled = !enabled, onClick = onShowBarrierAccessDialog)
            ) {
                Column(Modifier.padding(horizontal = 12.dp, vertical = 16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            statusIcon,
                            contentDescription = null,
                            modifier = Modifier.height(36.dp)
                        )
                        Spacer(Modifier.width(16.dp))
                        Column {
                            Text(
                                stringResource(AppStrings.multipleBarriersTitle),
                                color = statusColor,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = headingFontFamily
                            )
                            Text(
                                stringResource(AppStrings.multipleBarriersSubtitle),
                                color = colorResource(AppColors.textPrimary),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = headingFontFamily
                            )
                        }
                    }
                    if (enabled) {
                        Spacer(Modifier.height(24.dp))
                        Text(
                            stringResource(AppStrings.multipleBarriersChooseDirection),
                            color = colorResource(AppColors.textPrimary),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = bodyFontFamily
                        )
                        Spacer(Modifier.height(8.dp))
                        // Example: tapping entry while it is expanded sends (0, true).
                        // entrySelected stays true, so the entry chevron and colour follow
                        // expandProgress from 1 back to 0.
                        Row {
                            // The collapsing button keeps following the progress until it reaches 0
                            MultipleBarrierEntryExpandButton(
                                stringResource(AppStrings.multipleBarriersEntry),
                                if (expandedBarrierType == 1 || (expandedBarrierType == 0 && entrySelected)) expandProgress else 0f,
                                Modifier.weight(1f)
                            ) {
                                // Tapping the expanded side collapses everything. Tapping the
                                // other side, or tapping while collapsed, expands entry.
                                onExpandedBarrierTypeChange(if (expandedBarrierType == 1) 0 else 1, true)
                            }
                            Spacer(Modifier.width(16.dp))
                            MultipleBarrierEntryExpandButton(
                                stringResource(AppStrings.multipleBarriersExit),
                                if (expandedBarrierType == 2 || (expandedBarrierType == 0 && !entrySelected)) expandProgress else 0f,
                                Modifier.weight(1f)
                            ) {
                                // Same toggle for exit; false records exit as the last chosen
                                // side.
                                onExpandedBarrierTypeChange(if (expandedBarrierType == 2) 0 else 2, false)
                            }
                        }
                    }
                }
                // The target is only expanded-or-not. Switching directly between entry and exit
                // swaps the list without a fade or a size change.
                AnimatedContent(
                    targetState = expandedBarrierType != 0,
                    modifier = Modifier.fillMaxWidth(),
                    transitionSpec = {
                        fadeIn(tween(expandAnimationDurationMillis)) togetherWith
                            fadeOut(tween(expandAnimationDurationMillis)) using
                            SizeTransform { _, _ -> expandAnimationSpec }
                    }
                ) { expanded ->
                    if (expanded) {
                        // The list is chosen by entrySelected, not by expandedBarrierType. This
                        // keeps the outgoing content showing the right side while it collapses
                        // after the type returns to 0.
                        Column(Modifier.padding(start = 12.dp, end = 12.dp, bottom = 16.dp)) {
                            (if (entrySelected) entryBarriers else exitBarriers).forEach { barrier ->
                                OpenBarrierButton(
                                    barrier.location,
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    // Every list button is drawn enabled and opens the barrier by
                                    // its id. Access is already gated by the enabled check around
                                    // the toggle buttons.
                                    onClick(barrier.id)
                                }
                                // A spacer follows every barrier, including the last, which
                                // separates the list from the link below.
                                Spacer(Modifier.height(12.dp))
                            }
                            BarrierNotOpening(
                                enabled = true,
                                onClick = onBarrierNotOpeningClick
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * Toggle button whose chevron rotation and background colour both follow progress, from 0
 * (collapsed) to 1 (expanded).
 */
@Composable
private fun MultipleBarrierEntryExpandButton(
    text: String,
    progress: Float,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Progress 1 gives -180 degrees, turning the down chevron to point up, and 0.5 gives -90.
    val rotation = -180f * progress
    // Blends from white to the highlight colour while expanding
    val containerColor = ArgbEvaluator().evaluate(
        progress,
        Color.White.toArgb(),
        colorResource(AppColors.highlight).toArgb()
    ) as Int

    Box(
        modifier
            .background(Color(containerColor))
            .border(1.dp, colorResource(AppColors.accent))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Row(
            Modifier.padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text,
                color = colorResource(AppColors.textPrimary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = headingFontFamily
            )
            Spacer(Modifier.width(8.dp))
            Image(
                painterResource(CommonDrawables.chevronDown),
                contentDescription = null,
                modifier = Modifier.rotate(rotation)
            )
        }
    }
}


/**
 * Filled button for opening a barrier. enabled only changes the fill colour.
 */
@Composable
private fun OpenBarrierButton(
    text: String,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier
            .background(colorResource(if (enabled) AppColors.primary else AppColors.disabled), RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
    ) {
        Text(
            text,
            Modifier
                .align(Alignment.Center)
                .padding(12.dp),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = headingFontFamily
        )
    }
}


/**
 * Thin progress bar: a 40% alpha track with a solid fill covering the progress fraction of its
 * width, for example 0.25 fills a quarter.
 */
@Composable
private fun BarrierOpeningCountdownBar(
        progress: Float,
        shape: Shape = RoundedCornerShape(4.dp),
        modifier: Modifier = Modifier
) {
    val color = colorResource(AppColors.primary)
    Box(modifier
            .height(4.dp)
            .background(color.copy(alpha = 0.4f), shape)
    ) {
        Box(
                Modifier
                        .fillMaxHeight()
                        .background(color, shape)
                        .fillMaxWidth(progress)
        )
    }
}

/**
 * Generic, so the same helper builds the Float spec for the expand progress and the IntSize spec
 * for SizeTransform.
 */
private fun <T> durationSpec(durationMillis: Int): TweenSpec<T> =
    tween(durationMillis, easing = FastOutSlowInEasing)
