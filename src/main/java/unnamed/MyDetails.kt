/*
 * Builds the account-details editing screen in Compose. MyDetails collects the loading, details,
 * user, save-enabled and save-result flows from MyDetailsViewModel. It shows a loading indicator
 * first, then either the edit form or a retry view. The form keeps no text state of its own: each
 * keystroke goes to the view model through an update callback, and the edited values come back
 * through the user flow. The save result decides both the inline error text and the label on the
 * update button, while the smaller composables below draw the header, the buttons and one styled
 * text field.
 */
package unnamed

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.domain.account.User

@Composable
internal fun MyDetails(
    viewModel: MyDetailsViewModel,
    modifier: Modifier = Modifier,
    backAction: () -> Unit
) {
    // Each initial value holds until its flow first emits; loading starts as true so the first
    // frame shows the indicator instead of an empty form.
    val isLoading by viewModel.loading.collectAsState(true)
    val detailsState by viewModel.details.collectAsState(initial = null)
    val user by viewModel.userState.collectAsState(initial = null)
    val saveEnabled by viewModel.saveEnabled.collectAsState(initial = false)
    val saveResult by viewModel.saveResult.collectAsState(initial = null)
    val focusManager = LocalFocusManager.current
    
    // Crossfade passes its target state into the lambda as it, and the branch reads that rather
    // than isLoading, so the outgoing content keeps its own branch while the fade runs.
    Crossfade(
        targetState = isLoading, label = "my_details"
    ) {
        if (it) {
            LoadingIndicator(modifier = Modifier.fillMaxSize())
        } else {
            ScreenScaffold(title = stringResource(R.string.my_details), modifier = modifier.fillMaxSize(), onBack = backAction) {
                // Only Loaded and LoadFailed render anything; every other state, including the
                // initial null, leaves the scaffold body empty.
                when(detailsState) {
                    is MyDetailsViewModel.DetailsState.Loaded -> {
                        // The onBack passed here is the save action wired to the update button,
                        // not navigation: it calls saveDetails and then clears focus. Each change
                        // callback sends the new text to the view model, which emits an updated
                        // user that recomposition feeds back into the fields.
                        EditUserDetails(
                            user = user,
                            saveResult = saveResult,
                            saveEnabled = saveEnabled,
                            onFirstNameChange = { value ->
                                viewModel.updateFirstName(value)
                            },
                            onLastNameChange = { value ->
                                viewModel.updateLastName(value)
                            },
                            onMobileChange = { value ->
                                viewModel.updateMobile(value)
                            },
                            onEvent = {
                                focusManager.clearFocus()
                            },
                            onBack = {
                                viewModel.saveDetails()
                                focusManager.clearFocus()
                            }
                        )
                    }
                    MyDetailsViewModel.DetailsState.LoadFailed -> {
                        // The function reference lets the error view start the details fetch
                        // again.
                        LoadErrorView(viewModel::fetchUserDetails)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}

@Composable
internal fun EditUserDetails(
    user: User?,
    saveResult: MyDetailsViewModel.SaveResult?,
    saveEnabled: Boolean,
    onFirstNameChange: (value: String) -> Unit,
    onLastNameChange: (value: String) -> Unit,
    onMobileChange: (value: String) -> Unit,
    onEvent: KeyboardActionScope.() -> Unit,
    onBack: () -> Unit
) {
    val currentContext = LocalContext.current
    // errorMessage stays null unless the latest save result is SaveError; an ErrorWithMessage
    // supplies its own text, and any other error type falls back to the generic error string.
    var errorMessage: String? = null
    if (saveResult is MyDetailsViewModel.SaveResult.SaveError) {
        errorMessage = when (saveResult.errorType) {
            is ErrorWithMessage -> {
                saveResult.errorType.message
            }
            else -> {
                stringResource(R.string.generic_error)
            }
        }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        AccountInfoHeader(
            modifier = Modifier.padding(
                top = 26.dp,
                start = 24.dp,
                end = 24.dp,
                bottom = 8.dp
            ),
            email = user?.email
        )
        // The white block holds the three fields, with dividers between them. The first and last
        // name flag an error when blank; a null user gives false through the elvis operator, so no
        // error shows before data arrives. The mobile field never flags an error.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(start = 24.dp, end = 24.dp)
        ) {
            // User info input fields
            UserDetailsTextField(
                title = stringResource(R.string.first_name),
                value = user?.firstName,
                onValueChange = onFirstNameChange,
                onEvent = onEvent,
                modifier = Modifier.fillMaxWidth(),
                isError = user?.firstName?.isBlank() ?: false
            )
            Divider()
            
            UserDetailsTextField(
                title = stringResource(R.string.last_name),
                value = user?.lastName,
                onValueChange = onLastNameChange,
                onEvent = onEvent,
                modifier = Modifier.fillMaxWidth(),
                isError = user?.lastName?.isBlank() ?: false
            )
            Divider()
            
            // numericKeyboard only changes the keyboard type that is requested. The text still
            // reaches onMobileChange as typed.
            UserDetailsTextField(
                title = stringResource(R.string.mobile_number),
                value = user?.mobile,
                numericKeyboard = true,
                onValueChange = onMobileChange,
                onEvent = onEvent,
                modifier = Modifier.fillMaxWidth(),
                isError = false
            )
            // The error line appears under the fields only when the last save failed.
            errorMessage?.let { message ->
                Text(
                    text = message,
                    color = colorResource(R.color.error_text),
                    fontSize = 13.sp,
                    fontFamily = bodyFontFamily
                )
            }
        }
        // After a successful save the button reads the "details updated" string; any other result,
        // including null, shows the default "update details" label.
        val btnText = if (saveResult is MyDetailsViewModel.SaveResult.SaveSuccess) {
            stringResource(R.string.details_updated)
        } else {
            stringResource(R.string.update_details)
        }
        UpdateDetailsButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
            enabled = saveEnabled,
            text = btnText,
            onClick = onBack
        )
        // The context is read at the top of EditUserDetails because LocalContext can only be read
        // during composition, not inside the click lambda that opens the contact page.
        CloseAccountButton(
            modifier = Modifier.padding(top = 20.dp),
            onClick = {
                openUrl(currentContext, "http://company.example/contact-us")
            }
        )
    }
}

@Composable
internal fun AccountInfoHeader(
    modifier: Modifier = Modifier,
    email: String?
) {
    // The header shows the uppercased account-info title, and the email line is left out when the
    // email is null.
    Column(
        modifier = modifier
    ) {
        Row {
            Text(
                text = stringResource(R.string.account_info).uppercase(),
                modifier = Modifier.padding(end = 8.dp),
                color = colorResource(R.color.text_secondary),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = bodyFontFamily
            )
        }
        email?.let { e ->
            Text(
                text = e,
                modifier = Modifier.padding(end = 8.dp),
                color = colorResource(R.color.text_secondary),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = bodyFontFamily
            )
        }
    }
}

@Composable
internal fun CloseAccountButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Background and clickable come before padding, so the whole padded row is both white and the
    // touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer insets the icon. A null contentDescription marks the icon as decorative, so
        // accessibility services read only the text.
        Spacer(modifier = Modifier.width(24.dp))
        Image(
            painter = painterResource(R.drawable.ic_close_account),
            contentDescription = null
        )
        Text(
            text = stringResource(R.string.close_account),
            modifier = Modifier.padding(start = 24.dp),
            color = colorResource(R.color.text_primary),
            fontSize = 14.sp,
            fontFamily = bodyFontFamily
        )
    }
}

@Composable
internal fun UpdateDetailsButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    text: String,
    onClick: () -> Unit
) {
    // Clickable comes first in the chain, so a disabled button ignores taps. The alpha of 0.6 dims
    // both the background and the text when disabled, and the padding comes after the background
    // so the colour fills the padded area.
    Text(
        text = text,
        modifier = modifier
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1.0f else 0.6f)
            .background(colorResource(R.color.button_background))
            .padding(12.dp),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = buttonFontFamily,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun UserDetailsTextField(
    title: String,
    value: String?,
    onValueChange: (String) -> Unit,
    onEvent: KeyboardActionScope.() -> Unit,
    modifier: Modifier = Modifier,
    numericKeyboard: Boolean = false,
    readOnly: Boolean = false,
    isError: Boolean = false
) {
    // A null value is shown as an empty string. With singleLine and ImeAction.Done, the keyboard's
    // Done key runs onEvent, which MyDetails uses to clear focus.
    TextField(
        value = value ?: "",
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        textStyle = LocalTextStyle.current.copy(
            color = colorResource(R.color.text_primary),
            fontSize = 14.sp,
            fontFamily = bodyFontFamily
        ),
        label = {
            Text(
                text = title,
                color = colorResource(R.color.text_label),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = bodyFontFamily,
                letterSpacing = 0.sp
            )
        },
        isError = isError,
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = if (numericKeyboard) {
                // KeyboardType.Number asks for a number keypad for the mobile field.
                KeyboardType.Number
            } else {
                // Every other field gets the standard text keyboard.
                KeyboardType.Text
            },
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = onEvent),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            cursorColor = colorResource(R.color.text_label),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedLabelColor = colorResource(R.color.text_label),
            unfocusedLabelColor = colorResource(R.color.text_label)
        )
    )
}
