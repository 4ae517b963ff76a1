/*
 * Builds a Compose form for reporting a problem with a space: a summary of the space, an issue
 * picker in a bottom sheet, free-text details, a contact-consent dropdown, attached images, a
 * disclaimer with a link and a submit button. ReportSpaceProblem collects the view model's state
 * and hands it, with the view model's onEvent, to the stateless ReportSpaceProblemScreen. Every
 * user input is sent as a ReportSpaceProblemEvents value rather than changing the form directly,
 * so fields only update when new state arrives. The loading, confirmation and error flags in that
 * state then drive the overlay, the confirmation callback and the error callback. Only the
 * bottom-sheet visibility and the dropdown's open flag are held locally in the UI.
 */
package unnamed

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemEvents
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemState
import kotlinx.coroutines.launch

/**
 * largePadding is the horizontal inset given to each form row so their edges line up. smallPadding
 * is both the vertical gap between rows and the top and bottom padding of the form.
 */
private val largePadding = 20.dp
private val smallPadding = 15.dp

/**
 * Binds the view model to the stateless screen, so ReportSpaceProblemScreen can be previewed or
 * tested with a plain state value and an event lambda.
 */
@Composable
fun ReportSpaceProblem(
    viewModel: ReportSpaceProblemViewModel,
    showConfirmation: () -> Unit,
    showError: (String) -> Unit,
    onAddImage: () -> Unit,
    onBackClick: () -> Unit,
) {
    // Reading state.value below subscribes this composable, so each new state emission recomposes
    // the whole screen.
    val state = viewModel.state.collectAsState()

    ReportSpaceProblemScreen(
        state = state.value,
        onEvent = viewModel::onEvent,
        onBackClick = onBackClick,
        showConfirmation = showConfirmation,
        showError = showError,
        onAddImage = onAddImage,
    )
}

/**
 * Renders one snapshot of ReportSpaceProblemState and reports user actions through onEvent.
 * Navigation, confirmation, error display and image picking are left to the caller's callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReportSpaceProblemScreen(
    state: ReportSpaceProblemState,
    onEvent: (ReportSpaceProblemEvents) -> Unit,
    onBackClick: () -> Unit,
    showConfirmation: () -> Unit,
    showError: (String) -> Unit,
    onAddImage: () -> Unit,
    modifier: Modifier = Modifier
) {
    // show and hide on the sheet state are suspend functions that animate, so they need a
    // coroutine scope tied to this composition.
    val scope = rememberCoroutineScope()
    // The sheet starts hidden and is opened only from the issue selector field.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    val focusManager = LocalFocusManager.current

    // Returns the launched Job; callers ignore it and do not wait for the animation to finish.
    fun showBottomSheet() = scope.launch {
        sheetState.show()
    }

    fun hideBottomSheet() = scope.launch {
        sheetState.hide()
    }

    // The content lambda ignores the argument that TitledScaffold passes to it.
    TitledScaffold(
        stringResource(id = R.string.report_space_problem_title),
        modifier,
        onBackClick
    ) { _ ->
        SelectorBottomSheet(
            sheetState,
            state.problemSelection,
            onItemSelected = {
                hideBottomSheet()
                onEvent(ReportSpaceProblemEvents.SelectProblem(it))
            }
        ) {
            Column(
                // Tapping outside the text field dismisses the keyboard
                modifier = Modifier
                    .padding(bottom = smallPadding)
                    .verticalScroll(rememberScrollState())
                    .clickable {
                        focusManager.clearFocus()
                    },
                verticalArrangement = Arrangement.spacedBy(smallPadding),
            ) {
                FormTextLabel(
                    stringResource(id = R.string.report_space_problem_space_heading),
                    Modifier.padding(start = largePadding, top = smallPadding, end = largePadding)
                )
                // Background is applied before padding, so the white fill spans the full width
                // while the summary content stays inset.
                SpaceSummary(
                    state.spaceTitle,
                    state.spaceAddress,
                    state.imageUrl,
                    Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(horizontal = largePadding)
                )
                SectionDivider()
                FormTextLabel(
                    stringResource(id = R.string.report_space_problem_issue_heading),
                    Modifier.padding(horizontal = largePadding),
                    true
                )
                // Focus is cleared before the sheet opens so the keyboard is dismissed and does
                // not stay up over the sheet.
                SelectorField(
                    state.problemSelection,
                    {
                        focusManager.clearFocus()
                        showBottomSheet()
                    },
                    Modifier.padding(horizontal = largePadding)
                )
                FormTextLabel(
                    stringResource(id = R.string.report_space_problem_details_heading),
                    Modifier.padding(horizontal = largePadding),
                    true
                )
                // The field is hoisted: it shows state.textEntry and sends each keystroke as
                // IssueTextEntry, so typed text only appears after the view model emits it back.
                IssueText(
                    text = state.textEntry,
                    onValueChange = { onEvent(ReportSpaceProblemEvents.IssueTextEntry(it)) },
                    modifier = Modifier.padding(horizontal = largePadding),
                    focusManager = focusManager
                )
                FormTextLabel(
                    stringResource(id = R.string.report_space_problem_contact_heading),
                    Modifier.padding(start = largePadding),
                    true
                )
                // The callback receives the chosen option's string resource id, which is forwarded
                // unchanged as BeContactedClick.
                ReportSpaceProblemSelector(
                    modifier = Modifier.padding(horizontal = largePadding),
                    selectorData = state.consentSelection,
                    onSelectionChange = { onEvent(ReportSpaceProblemEvents.BeContactedClick(it)) }
                )
                // onAddImage is invoked for the add button, while onEvent is passed down so the
                // carousel can send its own events about existing images.
                ImageBlock(
                    images = state.imagesToUpload,
                    onClick = onAddImage,
                    onEvent = onEvent,
                    showAddImage = state.addImagesEnabled,
                    modifier = Modifier.padding(horizontal = largePadding)
                )
                Spacer(modifier = Modifier.height(20.dp))
                ReportProblemDisclaimer(
                    modifier = Modifier.padding(horizontal = largePadding)
                )
                // Submit only sends the event; its outcome comes back through the loading,
                // showConfirmationDialog and errorMessage fields of later states.
                ErrorCutThroughButton(
                    text = stringResource(R.string.report_space_issue_button),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = largePadding),
                    buttonEnabled = state.submitButtonEnabled,
                ) {
                    onEvent(ReportSpaceProblemEvents.Submit)
                }
            }
            // While loading is true, an overlay is composed after the form inside the same content
            // slot.
            if (state.loading) {
                LoadingOverlay(Modifier.fillMaxSize(), true)
            }
            // This runs once each time the flag turns true, not again on later recompositions
            // while it stays true.
            if (state.showConfirmationDialog) {
                // Because the key is Unit, the effect keeps the showConfirmation lambda from the
                // composition that launched it, even if the caller passes a new one later.
                LaunchedEffect(Unit) {
                    showConfirmation()
                }
            }
            // errorMessage is a string resource id. It is handled during composition:
            // ClearErrorMessage is sent first so that later states carry null, and the resolved
            // text is then passed to showError.
            state.errorMessage?.let { errorMessage ->
                onEvent(ReportSpaceProblemEvents.ClearErrorMessage)
                showError(stringResource(errorMessage))
            }
        }
    }
}

/**
 * Shows the disclaimer inside an alert banner, with one span of the text styled as a link that
 * opens a URL taken from resources.
 */
@Composable
fun ReportProblemDisclaimer(
    modifier: Modifier = Modifier
) {
    val uriHandler = LocalUriHandler.current
    val disclaimerSpan = SpanStyle(
        color = colorResource(R.color.text),
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline
    )
    val disclaimerText = stringResource(id = R.string.disclaimer_text)
    val linkText = stringResource(id = R.string.disclaimer_link)
    // This relies on disclaimer_text containing disclaimer_link. For example, for "Read our terms"
    // with link "terms", linkIndex is 9 and the annotation covers offsets 9 to 14.
    val linkIndex = disclaimerText.indexOf(linkText)

    val annotatedDisclaimer = buildAnnotatedString {
        // Only the text before the first occurrence of the link is appended, so the link ends the
        // displayed disclaimer and any text after it is not shown.
        append(disclaimerText.substringBefore(linkText))
        withStyle(disclaimerSpan) {
            append(linkText)
        }
        // The offsets are taken from disclaimerText, yet they match the built string because the
        // prefix appended above is exactly the text before linkIndex.
        addStringAnnotation(
            tag = "URL",
            annotation = stringResource(id = R.string.disclaimer_url),
            start = linkIndex,
            end = linkIndex + linkText.length
        )
    }

    NoticeBanner(
        NoticeType.ALERT,
        stringResource(id = R.string.disclaimer_title),
        modifier
    ) {
        // onClick receives the tapped character offset. The annotation lookup at that single
        // offset finds the URL only for taps inside the link span; other taps do nothing.
        ClickableText(
            text = annotatedDisclaimer,
            modifier = Modifier.padding(vertical = 12.dp),
            style = TextStyle(
                color = colorResource(R.color.label),
                fontSize = 13.sp,
                fontFamily = appFontFamily
            ),
            onClick = {
                annotatedDisclaimer
                    .getStringAnnotations(
                        tag = "URL",
                        start = it,
                        end = it
                    )
                    .firstOrNull()
                    ?.let { annotation ->
                        uriHandler.openUri(annotation.item)
                    }
            }
        )
    }
}

/**
 * Renders a text area at least 200dp tall inside InputFieldContainer. With ImeAction.Done the
 * keyboard shows a Done key, and pressing it clears focus, which dismisses the keyboard.
 */
@Composable
fun IssueText(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    focusManager: FocusManager
) {
    InputFieldContainer(modifier) {
        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 200.dp),
            cursorBrush = SolidColor(
                colorResource(
                    R.color.border
                )
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done,
                keyboardType = KeyboardType.Text
            )
        )
    }
}

/**
 * A dropdown whose selected value, placeholder and options are string resource ids. When selected
 * is null, the placeholder is shown with the unselected colours and normal weight.
 */
@Composable
fun ReportSpaceProblemSelector(
    modifier: Modifier = Modifier,
    selectorData: ItemSelectorData,
    onSelectionChange: (Int) -> Unit
) {
    // The open flag is kept only in this composition and not in the view model, so it resets
    // whenever the selector leaves composition.
    var expanded by remember {
        mutableStateOf(false)
    }

    // Each of these styling values switches on the same test, so a selected value changes the
    // background, border, text, weight and icon together.
    val backgroundColor = if (selectorData.selected != null) {
        colorResource(id = R.color.selected_background)
    } else Color.White
    val borderColor = colorResource(
        id = if (selectorData.selected != null) R.color.text else R.color.unselected_border
    )
    val textColor = colorResource(
        id = if (selectorData.selected != null) R.color.label else R.color.unselected_text
    )
    val fontWeight = if (selectorData.selected != null) FontWeight.Bold else FontWeight.Normal
    val iconColor = colorResource(
        id = if (selectorData.selected != null) R.color.text else R.color.unselected_text
    )

    // The selected id wins over the placeholder. Both are resolved the same way, so the row always
    // shows a resource string.
    val text = selectorData.selected ?: selectorData.placeholder
    val stringText = stringResource(id = text)

    Box(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .background(backgroundColor)
                .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(3.dp))
                .padding(start = 18.dp, end = 16.dp, top = 16.dp, bottom = 14.dp)
                .clickable {
                    // Tapping the row toggles the menu, so a second tap closes it as well as
                    // opening it.
                    expanded = !expanded
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringText,
                fontSize = 14.sp,
                color = textColor,
                fontWeight = fontWeight,
                fontFamily = appFontFamily,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp)
            )
            ResourceIcon(R.drawable.ic_dropdown_arrow, 14.dp, iconColor)
        }

        // The menu is 40% of the available width and is drawn 8dp below its anchor.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth(0.4f),
            offset = DpOffset(0.dp, 8.dp)
        ) {
            // Each option passes its own resource id to onSelectionChange and then closes the
            // menu; the selection is not stored locally.
            selectorData.options.forEach { item ->
                DropdownMenuItem(
                    onClick = {
                        onSelectionChange(item)
                        expanded = false
                    },
                    modifier = Modifier.background(Color.White)
                ) {

                    Text(
                        text = stringResource(id = item),
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        color = colorResource(R.color.label),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily
                    )
                    // A tick is shown only beside the option whose id equals the current
                    // selection.
                    if (selectorData.selected != null) {
                        if (item == selectorData.selected) {
                            ResourceIcon(R.drawable.ic_tick, 18.dp, colorResource(R.color.border))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the image count label, the carousel of chosen images and the add-image button, one above
 * the other.
 */
@Composable
fun ImageBlock(
    images: List<Uri>,
    onClick: () -> Unit,
    onEvent: (ReportSpaceProblemEvents) -> Unit,
    showAddImage: Boolean,
    modifier: Modifier = Modifier
) {
    val colour = colorResource(R.color.border)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The count is turned into text for the label; for example, two images give the format
        // arguments "2" and "3" for images_count.
        val imageFraction = images.size.toString()

        FormTextLabel(
            text = stringResource(
                R.string.images_count,
                imageFraction,
                "3"
            )
        )
        ImageCarousel(
            onEvent = onEvent,
            images = images
        )
        // When showAddImage is false the button is disabled and loses its border, but it keeps the
        // white background and border-coloured text.
        OutlinedTextButton(
            text = stringResource(R.string.add_image),
            onClick = { onClick() },
            enabled = showAddImage,
            modifier = Modifier.padding(top = smallPadding),
            textAlign = TextAlign.Center,
            border = if (showAddImage) BorderStroke(1.dp, colour) else null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                contentColor = colour
            )
        )
    }
}
