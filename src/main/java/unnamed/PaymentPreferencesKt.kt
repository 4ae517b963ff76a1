/*
 * Shows a payment preferences screen built from the view model's LiveData list of cards. A null
 * list shows a loading indicator, an empty list shows a message, and any other list shows a column
 * of card rows. CardList tracks which row index is selected. Each CardRow swipes horizontally to
 * reveal a delete button beneath it, and reports itself as selected once it settles open, which
 * closes the row that was selected before through its isSelected effect. At the bottom, a wrapped
 * Android view button starts adding a payment method.
 */
package unnamed

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences.PaymentPreferencesViewModel
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.ui.component.ListItemButton
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun PaymentPreferences(
    viewModel: PaymentPreferencesViewModel,
    onAddPaymentMethodClicked: () -> Unit,
    onDeleteClicked: (Card) -> Unit,
    backAction: () -> Unit
) {
    // observeAsState without an initial value yields null until the LiveData emits, and that null
    // is what selects the loading branch below.
    val cards by viewModel.cards.observeAsState()

    ScreenScaffold(
        title = stringResource(Strings.paymentPreferencesTitle),
        backAction = backAction
    ) {
        LazyColumn {
            item {
                PaymentMethodsHeader()
            }

            item {
                // The Crossfade keys on the list value, so each new emission cross-fades between
                // the loading, empty and list content; the body uses the lambda's own cards
                // parameter rather than the outer one.
                Crossfade(targetState = cards, label = "payment_preferences") { cards ->
                    cards?.also {
                        if (it.isEmpty()) {
                            NoPaymentMethodsMessage(
                                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp)
                            )
                        } else {
                            Surface(elevation = 2.dp) {
                                CardList(cards = it, onDeleteClicked = onDeleteClicked)
                            }
                        }
                    } ?: LoadingIndicator(modifier = Modifier.fillMaxWidth()) // Still loading
                }
            }

            item {
                Spacer(modifier = Modifier.height(40.dp))

                AddNewPaymentMethodButton(
                    modifier = Modifier
                        .height(60.dp)
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(horizontal = 24.dp),
                    onAddPaymentMethodClicked = onAddPaymentMethodClicked
                )
            }
        }
    }
}

@Composable
private fun PaymentMethodsHeader(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = stringResource(Strings.paymentMethodsHeader).uppercase(),
        color = colorResource(AppColors.headerText),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily
    )
}

@Composable
private fun NoPaymentMethodsMessage(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = stringResource(Strings.noPaymentMethods),
        color = colorResource(AppColors.secondaryText),
        fontSize = 14.sp,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun CardList(
    cards: List<Card>,
    onDeleteClicked: (Card) -> Unit,
) {
    // Holds the index of the open row, with null meaning no row is open; only one row counts as
    // selected at a time.
    var selectedIndex: Int? by remember { mutableStateOf(null) }

    Column {
        cards.forEachIndexed { index, card ->
            CardRow(
                card = card,
                showDivider = index < cards.lastIndex,
                isSelected = selectedIndex == index,
                onClick = { selectedIndex = index },
                onDeleteClicked = {
                    onDeleteClicked(it)
                    selectedIndex = null
                }
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
private fun CardRow(
    card: Card,
    showDivider: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
    onDeleteClicked: (Card) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // State value 0 is the closed anchor, so every row starts closed.
    val swipeableState = rememberSwipeableState(0)
    val swipeThreshold = 72.dp
    // Negative so the row slides left; at a density of 2, 72dp becomes 144px, giving anchors at 0
    // and -144.
    val swipedOffset = 0f - with(LocalDensity.current) { swipeThreshold.toPx() }

    // 0 = closed, 1 = swiped open so the delete button shows
    val anchors = mapOf(
        0f to 0,
        swipedOffset to 1
    )

    // Close this row once another row becomes the selected one
    LaunchedEffect(isSelected) {
        // Only the change to false animates the row closed; on first composition it is already at
        // 0, so the call has no visible effect.
        if (!isSelected) {
            swipeableState.animateTo(0)
        }
    }

    // Keyed on the settled value, so this runs once per change; reaching 1 by either a swipe or a
    // long press reports this row as selected.
    LaunchedEffect(swipeableState.currentValue) {
        if (swipeableState.currentValue == 1) {
            onClick()
        }
    }

    val interactionSource = remember { MutableInteractionSource() }

    // Minimum intrinsic height lets the delete button's fillMaxHeight match the height of the card
    // row's content.
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            // The row snaps open once dragged past 30% of the way
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                thresholds = { _, _ -> FractionalThreshold(0.3f) }
            )
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = {
                    coroutineScope.launch {
                        // A long press opens the row the same way a full swipe does.
                        swipeableState.animateTo(1)
                    }
                },
                onClick = {
                    coroutineScope.launch {
                        // A plain tap closes the row, and indication is null, so no ripple is
                        // drawn.
                        swipeableState.animateTo(0)
                    }
                }
            )
    ) {
        // Drawn first so it sits under the white row and is only uncovered as the row slides left
        // by its own width.
        DeleteButton(
            modifier = Modifier
                .fillMaxHeight()
                .width(swipeThreshold)
                .align(Alignment.CenterEnd),
            onClick = {
                if (swipeableState.targetValue == 1) {
                    // The button lies under the row even while closed, so this check ignores taps
                    // unless the row is open or animating toward open.
                    onDeleteClicked(card)
                }
            }
        )

        // The lambda form of offset reads the swipe offset during placement, so the row moves each
        // frame without recomposing.
        Row(
            modifier = Modifier
                .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                .fillMaxWidth()
                .background(Color.White)
                .padding(start = 36.dp, top = 24.dp, bottom = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(CardBrandIcons.iconFor(card.brand)),
                contentDescription = null,
                modifier = Modifier
                    .width(40.dp)
                    .height(22.dp)
                    .align(Alignment.CenterVertically)
            )
            // takeLast(2) shortens a four-digit expiry year to its last two digits, and returns a
            // shorter string unchanged.
            Text(
                text = stringResource(
                    AppStrings.cardDetails,
                    card.last4,
                    card.expiryMonth,
                    card.expiryYear.takeLast(2)
                ),
                modifier = Modifier.padding(start = 16.dp),
                color = colorResource(AppColors.cardText),
                fontSize = 14.sp,
                fontFamily = appFontFamily
            )
        }

        // The divider is aligned in the Box rather than the offset Row, so it stays in place while
        // the row slides.
        if (showDivider) {
            Dividers.Horizontal(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.BottomCenter),
                color = colorResource(AppColors.divider)
            )
        }
    }
}

@Composable
private fun DeleteButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Because clickable comes after padding, the 8dp horizontal padding lies outside the tappable
    // area, although the background still fills it.
    Box(
        modifier = modifier
            .background(colorResource(AppColors.deleteBackground))
            .padding(horizontal = 8.dp)
            .clickable(onClick = onClick)
    ) {
        Text(
            text = stringResource(Strings.delete),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = appFontFamily,
        )
    }
}

@Composable
private fun AddNewPaymentMethodButton(
    modifier: Modifier = Modifier,
    onAddPaymentMethodClicked: () -> Unit
) {
    // Read during composition because stringResource is composable and the view factory below is
    // not.
    val text = stringResource(AppStrings.addNewPaymentMethod)
    Surface(elevation = 2.dp) {
        // The factory runs once, when the view is created, and there is no update block, so the
        // icon, text and listener are set only at that point.
        AndroidView(
            factory = { context ->
                ListItemButton(context).apply {
                    setIcon(ContextCompat.getDrawable(context, Drawables.addPaymentMethodIcon))
                    setText(text)
                    setShowChevron(true)
                    // The listener calls the lambda captured when the view was created.
                    setOnClickListener { onAddPaymentMethodClicked() }
                }
            },
            modifier = modifier
        )
    }
}
