/*
 * Builds the Compose screen for reporting a problem with a parking space. The public
 * ReportSpaceProblem collects the view model's state and hands it to the private
 * ReportSpaceProblemScreen, with viewModel::onEvent as the single event sink. That screen wraps
 * its content in a scaffold and a selector bottom sheet. One remembered ModalBottomSheetState and
 * coroutine scope are shared by the sheet, its selection handler and the content, and they are
 * driven through showBottomSheet and hideBottomSheet. Helper composables draw the dropdown
 * selector, the image picker block, the disclaimer with a tappable link, and the free-text issue
 * field.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.bookings.composables.ActionButton
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemEvents
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemState
import com.welrivex.yourparkingspace.ui.compose.AlertMessageComposable
import com.welrivex.yourparkingspace.ui.compose.FormTextLabel
import com.welrivex.yourparkingspace.ui.compose.TextEntryBox
import com.welrivex.yourparkingspace.ui.compose.icons.YpsIcon
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.selector.SelectorBottomSheet
import com.welrivex.yourparkingspace.ui.compose.selector.SelectorData
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.model.AlertMessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Allows users to submit a space problem
 *
 */
@Composable
private fun ReportSpaceProblemScreen(
    state: ReportSpaceProblemState,
    onClickEvent: (ReportSpaceProblemEvents) -> Unit,
    onBackClick: () -> Unit,
    showConfirmation: () -> Unit,
    showError: (String) -> Unit,
    onAddImage: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Sheet show and hide are suspend calls, so they need a scope tied to this composition; jobs
    // launched in it are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The sheet starts hidden, and this one state object goes to the sheet, the selection handler
    // and the content, so any of them can open or close the same sheet.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Captured once here and passed down so the issue text field's Done action can clear focus
    // without reading the composition local itself.
    val focusManager = LocalFocusManager.current

    // The scaffold's content-padding parameter is ignored, so any insets it supplies are not
    // applied to the sheet.
    YpsScaffold(
        title = stringResource(id = com.welrivex.yourparkingspace.app.R.string.report_problem_title),
        onBackClick = onBackClick,
        modifier = modifier
    ) { _ ->

        SelectorBottomSheet(
            sheetState = sheetState,
            selectorData = state.problemSelection,
            selection = SelectProblemClick(onClickEvent, scope, sheetState)
        ) {
            // The content receives the same scope and sheetState that the selection handler got,
            // so both act on one sheet.
            reportSpaceProblemScreenContent(
                state,
                showConfirmation,
                focusManager,
                onClickEvent,
                onAddImage,
                scope,
                sheetState,
                showError
            )
        }
    }
}

/**
 * Spacing constants shared by this screen's composables; ImageBlock uses verticalPadding above its
 * add-image button.
 */
val horizontalPadding = 20.dp
internal val verticalPadding = 15.dp

/**
 * Launches rather than calls show() directly because it suspends while the sheet animates; the
 * returned Job can be ignored by callers.
 */
internal fun showBottomSheet(scope: CoroutineScope, sheetState: ModalBottomSheetState) = scope.launch { sheetState.show() }

/**
 * The counterpart of showBottomSheet, launched on the same scope so a hide can follow a show
 * without blocking the caller.
 */
internal fun hideBottomSheet(scope: CoroutineScope, sheetState: ModalBottomSheetState) = scope.launch { sheetState.hide() }


/**
 * Compose the drop down with items from [selectorData].
 * [onSelectionChange] will be fired with the item selected
 *
 */
@Composable
fun ReportSpaceProblemSelector(
    modifier: Modifier = Modifier,
    selectorData: SelectorData,
    onSelectionChange: (clickedItem: Int) -> Unit
) {
    // Open or closed is purely local UI state, kept across recompositions but separate from the
    // selection held in selectorData.
    var isOpen by remember {
        mutableStateOf(false)
    }
    // A non-null selectedItem counts as a selection and picks every style value below; null shows
    // the title in muted, normal-weight text.
    val selectionMade = selectorData.selectedItem != null

    // Background color will change based on selection
    val backgroundColor = when (selectionMade) {
        true -> colorResource(id = R.color.neutralF0FBF7)
        false -> Color.White
    }
    // Border color will change based on selection
    val borderColor = when (selectionMade) {
        true -> colorResource(id = R.color.green2DC98A)
        false -> colorResource(id = R.color.neutralCDD9E1)
    }
    // Text color will change based on selection
    val textColor = when (selectionMade) {
        true -> colorResource(id = R.color.primary101921)
        false -> colorResource(id = R.color.neutralADBFCA)
    }
    // Font weight will change based on selection
    val fontWeight = when (selectionMade) {
        true -> FontWeight.Bold
        false -> FontWeight.Normal
    }

    // Icon color will change based on selection
    val iconColor = when (selectionMade) {
        true -> colorResource(id = R.color.green2DC98A)
        false -> colorResource(id = R.color.neutralADBFCA)
    }
    // The Box anchors the DropdownMenu to the row's top-start corner, so the menu opens against
    // the row and is shifted down 8dp by its offset.
    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        // Clickable comes after padding, so only the area inside the padding toggles the menu;
        // each tap flips isOpen, so a second tap on the row closes an open menu.
        Row(
            modifier = Modifier
                .background(color = backgroundColor)
                .border(1.dp, color = borderColor, RoundedCornerShape(3.dp))
                .padding(start = 18.dp, end = 16.dp, top = 16.dp, bottom = 14.dp)
                .clickable(onClick = { isOpen = !isOpen }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the selected item, or the title when nothing is selected yet
            Text(
                stringResource(selectorData.selectedItem ?: selectorData.title),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                color = textColor,
                fontSize = 14.sp,
                fontWeight = fontWeight,
                fontFamily = soleilFamily
            )

            // The chevron's tint follows the selection, green once an item is chosen.
            YpsIcon(
                R.drawable.ic_chevron_down,
                size = 14.dp,
                tint = iconColor
            )
        }
        // The menu is sized to 40% of the available width and keeps a white background on both the
        // menu and each item.
        DropdownMenu(
            expanded = isOpen,
            onDismissRequest = { isOpen = false },
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth(.4f),
            offset = DpOffset(0.dp, 8.dp)
        ) {
            // Choosing an item reports it and closes the menu in the same click. Each item is the
            // string resource of its own text.
            selectorData.items.forEach { clickedItem ->
                DropdownMenuItem(onClick = {
                    onSelectionChange.invoke(clickedItem)
                    isOpen = false
                }, modifier = Modifier.background(Color.White), content = {
                    clickedItem.let { itemText ->
                        Text(
                            stringResource(itemText),
                            color = colorResource(id = R.color.primary101921),
                            fontSize = 14.sp,
                            fontFamily = soleilFamily
                        )
                    }
                })
            }
        }
    }
}

/**
 * An image picker that displays the image/s user has selected
 *
 */
@Composable
internal fun ImageBlock(
    images: List<Uri>,
    onRequestImages: () -> Unit,
    onEvent: (ReportSpaceProblemEvents) -> Unit,
    addImagesEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    // Read once and reused for the enabled border and the button's content colour so both match.
    val green = colorResource(id = R.color.primary2DC98A)
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = modifier
    ) {
        // The label gets the current image count and a fixed "3" as string arguments; with two
        // images picked, the arguments are "2" and "3".
        FormTextLabel(
            text = stringResource(
                com.welrivex.yourparkingspace.app.R.string.report_problem_upload_attachment,
                images.size.toString(),
                "3"
            )
        )
        // The carousel is given the whole event sink rather than a narrower callback, so it raises
        // screen events itself.
        ImageCarousel(onEvent = onEvent, images = images)

        // Enabling comes only from the caller; with addImagesEnabled false the button is disabled
        // and the border is null, so it draws with no outline.
        ActionButton(
            text = stringResource(id = com.welrivex.yourparkingspace.app.R.string.report_problem_add_image),
            modifier = Modifier.padding(top = verticalPadding),
            onClick = onRequestImages,
            leadingIcon = { YpsIcon(R.drawable.ic_adorn_plus) },
            enabled = addImagesEnabled,
            border = when (addImagesEnabled) {
                true -> BorderStroke(1.dp, Color(green.value))
                false -> null
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                contentColor = green
            )
        )
    }
}

/**
 * Shows an alert box whose body text contains one bold, underlined span that opens a URL when
 * tapped.
 */
@Composable
internal fun ReportProblemDisclaimer(
    modifier: Modifier = Modifier
) {
    val uriHandler = LocalUriHandler.current
    val green = colorResource(id = R.color.green2DC98A)
    val tappableStyle = SpanStyle(
        color = green,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline
    )
    val savings = stringResource(id = com.welrivex.yourparkingspace.app.R.string.report_space_form_purpose)
    val contactUs = stringResource(id = com.welrivex.yourparkingspace.app.R.string.report_space_form_purpose_subtext)
    val url = stringResource(id = com.welrivex.yourparkingspace.app.R.string.report_space_form_contact_us_url)
    // Offset of the contact text inside the full purpose text, or -1 when it does not occur there.
    val startIndex = savings.indexOf(contactUs)
    val text = buildAnnotatedString {
        // Only the part before the contact text is kept, followed by the contact text itself, so
        // anything after it in the purpose string is dropped; if the contact text is missing, the
        // whole purpose string is appended.
        append(savings.substringBefore(contactUs))
        withStyle(tappableStyle) {
            append(contactUs)
        }
        // The annotation covers exactly the styled span because the prefix length equals
        // startIndex; with purpose "Read more, contact us today" and contact "contact us",
        // startIndex is 11 and the range is 11 to 21.
        addStringAnnotation("URL", url, startIndex, contactUs.length + startIndex)
    }
    AlertMessageComposable(
        type = AlertMessageType.ALERT,
        title = stringResource(com.welrivex.yourparkingspace.app.R.string.important_notice_title),
        modifier = modifier
    ) {
        // The onClick offset is a character position; only annotations tagged "URL" covering that
        // position are looked up, so taps outside the span find none and do nothing.
        ClickableText(
            text = text,
            style = TextStyle(
                color = colorResource(id = R.color.primary101921),
                fontSize = 13.sp,
                fontFamily = soleilFamily
            ),
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
            onClick = {
                text.getStringAnnotations("URL", it, it).firstOrNull()?.let { stringAnnotation ->
                    uriHandler.openUri(stringAnnotation.item)
                }
            }
        )
    }
}

/**
 * Entry point used by navigation: the view model's state is collected as Compose state so each new
 * value recomposes the screen, and all navigation callbacks pass straight through.
 */
@Composable
fun ReportSpaceProblem(
    viewModel: ReportSpaceProblemViewModel,
    showConfirmation: () -> Unit,
    showError: (String) -> Unit,
    onAddImage: () -> Unit,
    onBackClick: () -> Unit
) {

    val state by viewModel.state.collectAsState()

    ReportSpaceProblemScreen(
        state = state,
        onClickEvent = viewModel::onEvent,
        onBackClick = onBackClick,
        showConfirmation = showConfirmation,
        showError = showError,
        onAddImage = onAddImage
    )

}

/**
 * A controlled text field: it shows only the text the caller passes in, and each edit is
 * forwarded, so the caller must store and return the new value for typing to appear.
 */
@Composable
internal fun IssueText(
    text: String,
    textChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    focusManager: FocusManager
) {
    // The field fills the width and is at least 200dp tall, and its Done key clears focus rather
    // than moving to another field.
    TextEntryBox(modifier = modifier) {
        BasicTextField(
            value = text,
            onValueChange = { textChange.invoke(it) },
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 200.dp),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            cursorBrush = SolidColor(colorResource(id = R.color.primary2DC98A))
        )
    }
}


/**
 * Renders the screen with only spaceTitle set, so every other state field takes its default and
 * all callbacks do nothing.
 */
@Preview
@Composable
private fun ReportSpaceProblemScreenPreview() {
    ReportSpaceProblemScreen(
        state = ReportSpaceProblemState(spaceTitle = "Title"),
        onClickEvent = {},
        onBackClick = {},
        showConfirmation = {},
        showError = {},
        onAddImage = {}
    )
}
