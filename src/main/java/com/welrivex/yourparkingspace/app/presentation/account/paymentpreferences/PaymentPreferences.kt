/*
 * Builds the payment preferences screen. It watches the view model's card list and shows one of
 * three things: a loader, an empty message, or a list of swipeable card rows. An
 * add-payment-method button follows below. Each row can be swiped left or long-pressed to reveal a
 * delete button. CardList remembers which single row is open, so opening one row closes the
 * others. Deleting and adding are passed back to the caller through lambdas; the screen does not
 * change the list itself.
 */
package com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.Image
import androidx.core.content.ContextCompat
import androidx.compose.runtime.livedata.observeAsState
import com.welrivex.yourparkingspace.app.R
import unnamed.CardBrands
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.ui.component.ListItemButton
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import java.util.Locale

@Composable
fun PaymentPreferences(
    viewModel: PaymentPreferencesViewModel,
    onAddPaymentMethodClicked: () -> Unit,
    onDeleteClicked: (card: Card) -> Unit,
    backAction: () -> Unit
) {
    // With no initial value, observeAsState yields null until the LiveData first emits, and null
    // is what selects the loading branch below.
    val cards = viewModel.getCards().observeAsState()

    YpsScaffold(
        title = stringResource(R.string.account_payment_preferences),
        onBackClick = backAction
    ) {
        LazyColumn {
            item {
                PaymentMethodsHeader(
                    modifier = Modifier.padding(top = 30.dp, bottom = 20.dp, start = 24.dp)
                )
            }
            item {
                // Crossfade fades between the loading, empty and list states whenever the observed
                // value changes.
                Crossfade(targetState = cards.value, label = "payment_preferences") { methods ->
                    when {
                        methods == null ->
                            LoadingComposable(modifier = Modifier.fillMaxWidth())

                        // An empty list differs from null: the data has loaded but there are no
                        // cards, so the message shows instead of the loader.
                        methods.isEmpty() ->
                            NoPaymentMethodsMessage(
                                modifier = Modifier.padding(top = 16.dp, start = 24.dp, end = 24.dp)
                            )

                        else ->
                            Surface(elevation = 2.dp) {
                                CardList(methods, onDeleteClicked)
                            }
                    }
                }
            }
            // The spacer and the button share one lazy item, so they scroll together as a single
            // block under the list.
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
internal fun PaymentMethodsHeader(modifier: Modifier = Modifier) {
    // Locale.ROOT keeps the uppercasing independent of the device language, so locale-specific
    // letter rules such as the Turkish dotted i do not apply.
    Text(
        text = stringResource(R.string.payment_preferences_label).uppercase(Locale.ROOT),
        modifier = modifier,
        color = colorResource(com.welrivex.yourparkingspace.R.color.neutral8AA4B3),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily
    )
}

@Composable
internal fun NoPaymentMethodsMessage(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.payment_preferences_no_methods_message),
        modifier = modifier,
        color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
        textAlign = TextAlign.Center
    )
}

@Composable
internal fun CardList(cards: List<Card>, onDeleteClicked: (card: Card) -> Unit) {
    // Holds the position of the one row currently revealing its delete button, or null when none
    // is open. It is keyed by index, so it refers to whichever card sits at that position.
    var currentlySwipedCardIndex: Int? by remember { mutableStateOf(null) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The last row gets no divider. With three cards, lastIndex is 2, so only rows 0 and 1
        // draw one.
        cards.forEachIndexed { index, card ->
            CardRow(
                card = card,
                showDivider = index < cards.lastIndex,
                isSwiped = (index == currentlySwipedCardIndex),
                onSwipe = { currentlySwipedCardIndex = index },
                onDeleteClicked = {
                    onDeleteClicked(it)
                    currentlySwipedCardIndex = null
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
    isSwiped: Boolean,
    onSwipe: () -> Unit,
    onDeleteClicked: (card: Card) -> Unit
) {
    val scope = rememberCoroutineScope()
    // The swipe state has two anchors: 0 means closed and 1 means slid open to show the delete
    // button.
    val swipeableState = rememberSwipeableState(initialValue = 0)
    val deleteWidth: Dp = 72.dp

    // The delete width is converted to pixels to build the anchors. At density 3.0, 72dp is 216px,
    // giving anchors {0 to 0, -216 to 1}. With the 0.3 threshold below, a release past about 65px
    // settles the row open.
    val size: Float = with(LocalDensity.current) { deleteWidth.toPx() }
    val anchors = mapOf(0f to 0, -size to 1)

    // When the parent moves or clears the open index, this row animates back to closed. On first
    // composition it calls animateTo(0) on a row already at 0, which changes nothing.
    LaunchedEffect(isSwiped) {
        if (!isSwiped) swipeableState.animateTo(0)
    }

    // The effect is keyed on the target value, so it fires once each time the row heads to open,
    // whether by swipe or long press. The parent then marks this row as swiped and every other row
    // as not, which closes them.
    LaunchedEffect(swipeableState.targetValue) {
        if (swipeableState.targetValue == 1) onSwipe()
    }

    // A dedicated interaction source combined with a null indication means tapping the row shows
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                thresholds = { _, _ -> FractionalThreshold(0.3f) }
            )
            .combinedClickable(
                onLongClick = { scope.launch { swipeableState.animateTo(1) } },
                onClick = { scope.launch { swipeableState.animateTo(0) } },
                interactionSource = interactionSource,
                indication = null,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The delete button is drawn first so it sits underneath the row. It only becomes visible
        // as the row slides left over it.
        DeleteButton(
            modifier = Modifier
                .fillMaxHeight()
                .width(deleteWidth)
                .align(Alignment.CenterEnd),
            onClick = {
                if (swipeableState.currentValue == 1) {
                    onDeleteClicked(card)
                }
            }
        )
        // The row follows the swipe offset, rounded to whole pixels. Its white background hides
        // the red button beneath whenever the row is closed.
        Row(
            modifier = Modifier
                .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                .fillMaxWidth()
                .background(Color.White)
                .padding(start = 36.dp, top = 24.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // findBrandId turns the card's brand into a drawable resource id for painterResource.
            Image(
                painter = painterResource(CardBrands.findBrandId(card.brand)),
                contentDescription = null,
                modifier = Modifier
                    .width(40.dp)
                    .height(22.dp)
                    .align(Alignment.CenterVertically)
            )
            // takeLast(2) shortens the year, so "2027" becomes "27". A string shorter than two
            // characters is passed through whole.
            Text(
                text = stringResource(
                    id = com.welrivex.yourparkingspace.R.string.card_text_with_expiry,
                    card.last4,
                    card.expiryMonth,
                    card.expiryYear.takeLast(2)
                ),
                modifier = Modifier.padding(start = 16.dp),
                color = colorResource(com.welrivex.yourparkingspace.R.color.neutral003E52),
                fontFamily = soleilFamily,
                fontSize = 14.sp
            )
        }

        // The divider is aligned to the bottom of the Box, not the Row, so it stays in place while
        // the row slides.
        if (showDivider) {
            TabRowDefaults.Divider(
                color = colorResource(com.welrivex.yourparkingspace.R.color.neutralCDD9E1),
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

@Composable
private fun DeleteButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(modifier = modifier
        .background(colorResource(com.welrivex.yourparkingspace.R.color.redE6233C))
        .padding(horizontal = 8.dp)
        .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(R.string.payment_preferences_delete),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontFamily = soleilFamily,
            fontSize = 14.sp
        )
    }
}

@Composable
internal fun AddNewPaymentMethodButton(
    modifier: Modifier = Modifier,
    onAddPaymentMethodClicked: () -> Unit,
) {
    // The label is read during composition because stringResource needs a composable scope, which
    // the view factory does not have.
    val buttonText = stringResource(com.welrivex.yourparkingspace.R.string.add_new_payment_button_label)

    Surface(elevation = 2.dp) {
        // The factory runs once per created view. The text, icon and click lambda set here are
        // therefore those captured when the view was first built.
        AndroidView(
            factory = {
                ListItemButton(it).apply {
                    setIcon(ContextCompat.getDrawable(it, R.drawable.ic_add_payment_method))
                    setText(buttonText)
                    setShowChevron(true)
                    setOnClickListener { onAddPaymentMethodClicked() }
                }
            },
            modifier = modifier
        )
    }
}
