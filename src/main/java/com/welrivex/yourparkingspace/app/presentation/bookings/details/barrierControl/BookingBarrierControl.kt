/*
 * Renders the barrier control card on a booking's details screen, showing either a one-button
 * layout or an entry/exit chooser depending on the BarrierControl variant, and cross-fading
 * between them. The chooser's expansion state lives in BookingBarrierControl and is passed down as
 * plain values plus an updateExpandedState setter, so the only private composable with its own
 * state is BarrierOpening. Pressing a barrier button reports that barrier's deviceId upward. When
 * the caller then sets opening, the card fades into BarrierOpening, which counts down and calls
 * the finish callback once its progress reaches zero. None of the callbacks here change the
 * booking state themselves; the caller reacts to them.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl

import android.animation.ArgbEvaluator
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.R as CoreR
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import kotlin.math.min

/**
 * Entry point that picks the layout from the variant of barrierControl and owns the expansion
 * state that MultipleBarriers reads. Any variant other than SingleBarrier or MultipleBarriers
 * renders an empty Box.
 */
@Composable
fun BookingBarrierControl(
    barrierControl: BarrierControl,
    onOpenBarrierClick: (barrierId: Int) -> Unit,
    onOpenBarrierFinished: () -> Unit,
    onBarrierNotOpeningClick: (reference: String?) -> Unit,
    onShowBarrierAccessDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One duration in milliseconds drives the chevron and background animation, the slide of the
    // barrier list and its size change, so all three finish together.
    val multipleBarrierAnimationDuration = 250
    val expandedSection = remember { mutableStateOf(0) } // 0 = none, 1 = entry, 2 = exit
    val entryButtons = remember { mutableStateOf(true) } // true = entry, false = exit
    // Goes to 1 whenever any section is open and back to 0 when none is. It does not tell entry
    // from exit, so MultipleBarriers decides for each button whether it receives this value.
    val expandedAnimValue = animateFloatAsState(
        targetValue = if (expandedSection.value == 0) 0F else 1F,
        animationSpec = barrierAnimationSpec(multipleBarrierAnimationDuration)
    )

    // Crossfade keys on the whole BarrierControl value, so any new value that is not equal to the
    // previous one starts a fade. The state remembered above this lambda survives those fades, so
    // the open section is kept while the card changes.
    Crossfade(targetState = barrierControl) { barrier ->
        Box(modifier) {
            when (barrier) {
                is BarrierControl.SingleBarrier -> {
                    // The not-opening callback is wrapped to forward barrier.phoneNumber. It is
                    // remembered with barrier as a key, so a newer barrier value replaces the
                    // captured number.
                    SingleBarrier(
                        enabled = barrier.enabled,
                        barrier = barrier.barrier,
                        opening = barrier.opening,
                        openingAnimationDurationMillis = barrier.openingAnimationDurationMillis,
                        onOpenBarrierClick = onOpenBarrierClick,
                        onAnimationFinish = onOpenBarrierFinished,
                        onBarrierNotOpeningClick = remember(onBarrierNotOpeningClick, barrier) {
                            { onBarrierNotOpeningClick(barrier.phoneNumber) }
                        },
                        onDisabledBarrierClick = onShowBarrierAccessDialog
                    )
                }
                is BarrierControl.MultipleBarriers -> {
                    // Expansion is passed as plain values with a setter lambda. The setter is
                    // remembered on the two state holders, whose identity never changes, so the
                    // same lambda instance is reused across recompositions.
                    MultipleBarriers(
                        enabled = barrier.enabled,
                        entryBarriers = barrier.entryBarriers,
                        exitBarriers = barrier.exitBarriers,
                        opening = barrier.opening,
                        openingAnimationDurationMillis = barrier.openingAnimationDurationMillis,
                        expandedSection = expandedSection.value,
                        entryButtons = entryButtons.value,
                        animationValue = expandedAnimValue.value,
                        animationSpec = barrierAnimationSpec(multipleBarrierAnimationDuration),
                        expandingAnimationDurationMillis = multipleBarrierAnimationDuration,
                        updateExpandedState = remember(expandedSection, entryButtons) {
                            { section: Int, entry: Boolean ->
                                expandedSection.value = section
                                // Both fields are written together. The section says whether the
                                // list is shown, while entryButtons keeps the last chosen side
                                // even after collapse, so the list and the closing animation stay
                                // on that side.
                                entryButtons.value = entry
                            }
                        },
                        onOpenBarrierClick = onOpenBarrierClick,
                        onOpenBarrierFinished = onOpenBarrierFinished,
                        onBarrierNotOpeningClick = remember(onBarrierNotOpeningClick, barrier) {
                            { onBarrierNotOpeningClick(barrier.phoneNumber) }
                        },
                        onShowBarrierAccessDialog = onShowBarrierAccessDialog
                    )
                }
                else -> {}
            }
        }
    }
}

/**
 * Card for a booking with several barriers. The user picks Entry or Exit, which expands a list
 * holding one open button per barrier on that side plus the not-opening link. While opening is
 * true, the whole card is replaced by BarrierOpening.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun MultipleBarriers(
    enabled: Boolean,
    entryBarriers: List<Barrier>,
    exitBarriers: List<Barrier>,
    opening: Boolean,
    openingAnimationDurationMillis: Int,
    expandedSection: Int,
    entryButtons: Boolean,
    animationValue: Float,
    animationSpec: FiniteAnimationSpec<IntOffset>,
    expandingAnimationDurationMillis: Int,
    updateExpandedState: (Int, Boolean) -> Unit,
    onOpenBarrierClick: (Int) -> Unit,
    onOpenBarrierFinished: () -> Unit,
    onBarrierNotOpeningClick: () -> Unit,
    onShowBarrierAccessDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(4.dp)
    // An enabled card uses a green border and title with the entry icon. A disabled card uses the
    // neutral grey for both and the disabled icon.
    val (contentColour, barrierImage) = if (enabled) {
        colorResource(CoreR.color.primary2DC98A) to
                painterResource(CoreR.drawable.ic_barrier_entry)
    } else {
        colorResource(CoreR.color.neutralADBFCA) to
                painterResource(R.drawable.ic_barrier_entry_disabled)
    }

    // Crossfading on opening swaps the whole card for the countdown. The expansion values from the
    // parent are untouched, so when opening ends the card comes back with the same section open.
    Crossfade(targetState = opening) {
        if (it) {
            BarrierOpening(
                onAnimationFinish = onOpenBarrierFinished,
                animationDurationMillis = openingAnimationDurationMillis,
                modifier = Modifier.fillMaxWidth()
            )
        } else {
            // The card itself is clickable only when disabled (enabled = !enabled), and a tap then
            // shows the access dialog. When enabled, taps go to the inner buttons instead.
            Column(
                modifier = modifier
                    .background(Color.White, shape)
                    .border(1.dp, contentColour, shape)
                    .clickable(enabled = !enabled, onClick = onShowBarrierAccessDialog),
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = barrierImage,
                            contentDescription = null,
                            modifier = Modifier.height(36.dp)
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        Column {
                            Text(
                                text = stringResource(R.string.multiple_barriers_barrier_entry_header),
                                color = contentColour,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = montFamily
                            )
                            Text(
                                text = stringResource(R.string.multiple_barriers_select_barrier_sub_header),
                                color = colorResource(CoreR.color.primary101921),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = montFamily
                            )
                        }
                    }
                    // The Entry/Exit choice appears only when enabled; a disabled card shows just
                    // the header.
                    if (enabled) {
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = stringResource(R.string.multiple_barriers_option_header),
                            color = colorResource(CoreR.color.primary101921),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = soleilFamily
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The entry button animates when section 1 is open, or when nothing is
                            // open but entry was the last side. That second case lets it run its
                            // closing animation back to 0 after collapse. Example: with entry
                            // open, tapping exit sets (2, false). expandedAnimValue stays at 1, so
                            // entry snaps to 0 and exit snaps to 1 with no transition.
                            MultipleBarrierEntryExpandButton(
                                label = stringResource(R.string.multiple_barriers_entry_label),
                                animationValue = if (expandedSection == 1 || (expandedSection == 0 && entryButtons)) animationValue else 0F,
                                modifier = Modifier.weight(1F),
                                onClick = remember(expandedSection, updateExpandedState) {
                                    {
                                        // Tapping entry while section 1 is open collapses to 0 and
                                        // keeps entry as the last side; any other tap opens
                                        // section 1. The lambda is keyed on expandedSection so it
                                        // sees the current section.
                                        if (expandedSection == 1) {
                                            updateExpandedState(0, true)
                                        } else {
                                            updateExpandedState(1, true)
                                        }
                                    }
                                }
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            MultipleBarrierEntryExpandButton(
                                label = stringResource(R.string.multiple_barriers_exit_label),
                                animationValue = if (expandedSection == 2 || (expandedSection == 0 && !entryButtons)) animationValue else 0F,
                                modifier = Modifier.weight(1F),
                                onClick = remember(expandedSection, updateExpandedState) {
                                    {
                                        // Mirror of the entry button: tapping exit while section 2
                                        // is open collapses to 0, otherwise it opens section 2.
                                        // The false flag keeps exit as the last side.
                                        if (expandedSection == 2) {
                                            updateExpandedState(0, false)
                                        } else {
                                            updateExpandedState(2, false)
                                        }
                                    }
                                }
                            )
                        }
                    }
                    // The target is only open versus closed, so switching straight from entry to
                    // exit does not slide; the list contents just change because entryButtons
                    // changes. SizeTransform animates the height change over the same duration as
                    // the slide.
                    AnimatedContent(
                        targetState = expandedSection != 0,
                        modifier = Modifier.fillMaxWidth(),
                        transitionSpec = {
                            slideInVertically(animationSpec) with slideOutVertically(animationSpec) using
                                    SizeTransform { _, _ -> tween(expandingAnimationDurationMillis) }
                        }
                    ) { expanded ->
                        if (expanded) {
                            // The list picks its side from entryButtons, not expandedSection. Each
                            // button gets a 12dp gap above it, and a missing label shows as empty
                            // text. An empty list leaves only the not-opening link.
                            Column {
                                (if (entryButtons) entryBarriers else exitBarriers).forEach { barrier ->
                                    Spacer(modifier = Modifier.height(12.dp))
                                    // Reports the barrier's deviceId; the parent decides whether
                                    // to open it and set opening.
                                    OpenBarrierButton(
                                        label = barrier.label.orEmpty(),
                                        modifier = Modifier.fillMaxWidth(),
                                        onClick = { onOpenBarrierClick(barrier.deviceId) }
                                    )
                                }
                                Spacer(modifier = Modifier.height(12.dp))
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
}

/**
 * One side selector whose look follows animationValue from 0 to 1. The chevron turns from 0 to
 * -180 degrees, and the background blends from white to the expanding colour. Example: at 0.5 the
 * chevron sits at -90 degrees and each ARGB channel is halfway between the two colours.
 */
@Composable
private fun MultipleBarrierEntryExpandButton(
    label: String,
    animationValue: Float,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val degrees = -180F * animationValue
    // ArgbEvaluator interpolates each ARGB channel separately and returns a boxed Int, hence the
    // cast.
    val backgroundColor = (ArgbEvaluator().evaluate(
        animationValue,
        Color.White.toArgb(),
        colorResource(CoreR.color.multiple_barriers_expanding_button_background).toArgb()
    ) as Int)

    Box(
        modifier = modifier
            .background(Color(backgroundColor))
            .border(1.dp, colorResource(CoreR.color.primary2DC98A))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = colorResource(CoreR.color.primary101921),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montFamily
            )
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(CoreR.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier.rotate(degrees)
            )
        }
    }
}

/**
 * Single-barrier card: an open button plus the not-opening link, or BarrierOpening while opening
 * is true.
 */
@Composable
private fun SingleBarrier(
    enabled: Boolean,
    barrier: Barrier,
    opening: Boolean,
    openingAnimationDurationMillis: Int,
    onOpenBarrierClick: (Int) -> Unit,
    onAnimationFinish: () -> Unit,
    onBarrierNotOpeningClick: () -> Unit,
    onDisabledBarrierClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Crossfade(targetState = opening, modifier = modifier) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (it) {
                BarrierOpening(
                    onAnimationFinish = onAnimationFinish,
                    animationDurationMillis = openingAnimationDurationMillis,
                    modifier = Modifier.fillMaxWidth()
                )
            } else {
                // The button stays clickable when disabled, but its onClick then routes to the
                // access dialog instead of opening. It is remembered on every captured value, so a
                // changed barrier or flag rebuilds the lambda.
                OpenBarrierButton(
                    label = stringResource(R.string.open_barrier_button_default_label),
                    enabled = enabled,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = remember(enabled, onOpenBarrierClick, barrier, onDisabledBarrierClick) {
                        {
                            if (enabled) {
                                onOpenBarrierClick(barrier.deviceId)
                            } else {
                                onDisabledBarrierClick()
                            }
                        }
                    }
                )
                // The link is hidden for a disabled barrier. Passing enabled = !opening matters
                // during the crossfade: the outgoing content is still drawn with it false while
                // opening is already true, so the link is switched off for that fade.
                if (enabled) {
                    Spacer(modifier = Modifier.height(12.dp))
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
 * Linear tween that is generic over the animated type. It is used both for Float progress and for
 * IntOffset slides.
 */
private fun <T> barrierAnimationSpec(
    durationMillis: Int
) = tween<T>(
    durationMillis,
    easing = LinearEasing
)

/**
 * Countdown shown while a barrier opens. Progress runs from 1 to 0 over animationDurationMillis,
 * shrinking the bar and counting the timer down, and onAnimationFinish is called at the end.
 */
@Composable
private fun BarrierOpening(
    onAnimationFinish: () -> Unit,
    animationDurationMillis: Int,
    modifier: Modifier = Modifier
) {
    // Starts false so the first frame targets 1. Flipping it after composition makes
    // animateFloatAsState animate from 1 down to 0 instead of starting at 0.
    val animating = remember { mutableStateOf(false) }
    val animationValue = animateFloatAsState(
        targetValue = if (animating.value) 0F else 1F,
        animationSpec = barrierAnimationSpec(animationDurationMillis)
    )
    // Maps progress to a count from 10 down to 1, whatever the duration. For example, 1.0 gives
    // 11, which is capped to 10; 0.55 gives 5 + 1 = 6; 0.0 gives 1. The +1 keeps the timer from
    // showing 0 before the finish.
    val secondsLeft = min((animationValue.value * 10).toInt() + 1, 10)
    val barrierShape = RoundedCornerShape(4.dp)
    val insideBarrierShape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomEnd = 4.dp,
        bottomStart = 4.dp
    )

    // Keyed on Unit, so it runs once each time BarrierOpening enters composition. A newly composed
    // BarrierOpening therefore restarts from 1.
    LaunchedEffect(Unit) {
        animating.value = true
    }

    // Inform main ui logic that animation is finished
    LaunchedEffect(animationValue.value) {
        // The effect restarts on every new progress value. Only the final exact 0F triggers the
        // callback, and because the value then stops changing, it fires once.
        if (animationValue.value == 0F) {
            onAnimationFinish()
        }
    }

    Column(modifier = modifier) {
        Box(
            modifier = modifier
                .background(
                    colorResource(CoreR.color.barrier_opening_background),
                    barrierShape
                )
                .border(1.dp, colorResource(CoreR.color.green2DC98A), barrierShape)
        ) {
            Column {
                Row(
                    modifier = Modifier.padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_barrier),
                        contentDescription = null,
                        modifier = Modifier.height(18.dp),
                        colorFilter = ColorFilter.tint(colorResource(CoreR.color.green2DC98A))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.barrier_opening),
                        color = colorResource(CoreR.color.primary101921),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montFamily
                    )
                    Spacer(modifier = Modifier.weight(1F))
                    BarrierOpeningTimer(secondsLeft = secondsLeft)
                }
                BarrierOpeningCountdownBar(
                    value = animationValue.value,
                    shape = insideBarrierShape,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        Text(
            text = stringResource(R.string.barrier_opening_message),
            modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
            color = colorResource(CoreR.color.primary101921),
            fontSize = 12.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun BarrierOpeningTimer(
    secondsLeft: Int,
    modifier: Modifier = Modifier
) {
    // Pads single digits, so 6 gives "00:06" and 10 gives "00:10".
    val timeLeft = if (secondsLeft < 10) "00:0$secondsLeft" else "00:$secondsLeft"

    Box(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(4.dp))
            .border(1.dp, colorResource(CoreR.color.green2DC98A), RoundedCornerShape(4.dp))
    ) {
        Text(
            text = timeLeft,
            modifier = Modifier.padding(4.dp),
            color = colorResource(CoreR.color.primary101921),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily
        )
    }
}

/**
 * Draws a 4dp track at 40% alpha with a solid bar whose width is value times the track width. For
 * example, a value of 0.25 fills a quarter of the track.
 */
@Composable
private fun BarrierOpeningCountdownBar(
    value: Float,
    shape: Shape = RoundedCornerShape(4.dp),
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(4.dp)
            .background(colorResource(CoreR.color.green2DC98A).copy(alpha = 0.4F), shape)
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .background(colorResource(CoreR.color.green2DC98A), shape)
                .fillMaxWidth(value)
        )
    }
}

/**
 * Green when enabled and neutral grey otherwise. The enabled flag only changes the colour; a click
 * always reaches onClick.
 */
@Composable
fun OpenBarrierButton(
    label: String,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .background(
                colorResource(if (enabled) CoreR.color.green2DC98A else CoreR.color.neutralADBFCA),
                RoundedCornerShape(4.dp)
            )
            .clickable(onClick = onClick)
    ) {
        Text(
            text = label,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(12.dp),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily
        )
    }
}

/**
 * Underlined link text that is red and clickable when enabled, and grey and not clickable
 * otherwise.
 */
@Composable
fun BarrierNotOpening(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Text(
        text = stringResource(R.string.barrier_not_opening),
        modifier = modifier.clickable(enabled = enabled, onClick = onClick),
        color = colorResource(if (enabled) CoreR.color.redE6233C else CoreR.color.neutralADBFCA),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily,
        textDecoration = TextDecoration.Underline
    )
}
