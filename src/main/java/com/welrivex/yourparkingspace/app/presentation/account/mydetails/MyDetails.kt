package com.welrivex.yourparkingspace.app.presentation.account.mydetails

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.common.extensions.openUrl
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.utils.BasicErrorScreen
import java.util.Locale

@Composable
fun MyDetails(
    viewModel: MyDetailsViewModel,
    modifier: Modifier = Modifier,
    backAction: () -> Unit
) {
    // The initial value of true shows the loading indicator until the flow first emits. Without
    // it, an empty scaffold could flash before the first emission.
    val loading by viewModel.loading.collectAsState(true)
    val vmState by viewModel.screenState.collectAsState(null)
    // Field values come only from this flow, so typed text appears only after the view model
    // re-emits the user following an update call. The fields are controlled, and nothing keeps
    // local text state.
    val userDetails by viewModel.editableDetails.collectAsState(null)
    val saveEnabled by viewModel.saveEnabled.collectAsState(false)
    val updateState by viewModel.updateState.collectAsState(null)
    // The focus manager is read once at this level so that both the keyboard Done action and the
    // save click can drop focus from whichever field holds it.
    val focusManager = LocalFocusManager.current

    // The lambda reads isLoading, not loading. During the fade, the outgoing and incoming frames
    // each render their own value instead of both showing the latest one.
    Crossfade(targetState = loading, label = "my_details") { isLoading ->
        if (isLoading) LoadingComposable(modifier = Modifier.fillMaxSize())
        else {
            YpsScaffold(
                title = stringResource(R.string.account_my_details),
                onBackClick = backAction,
                modifier = modifier.fillMaxSize()
            ) {
                // Render the screen
                vmState?.let { state ->
                    when (state) {
                        is MyDetailsViewModel.ScreenState.Content -> EditUserDetails(
                            user = userDetails,
                            state = updateState,
                            saveEnabled = saveEnabled,
                            onFirstNameChange = viewModel::updateFirstName,
                            onLastNameChange = viewModel::updateLastName,
                            onMobileChange = viewModel::updateMobile,
                            onDone = { focusManager.clearFocus() },
                            onSave = {
                                viewModel.saveDetails()
                                focusManager.clearFocus()
                            },
                        )

                        // Retry calls fetchUserDetails again. While screenState is null, or in any
                        // state other than Content or Error, the scaffold body stays empty.
                        MyDetailsViewModel.ScreenState.Error -> BasicErrorScreen(onRetry = { viewModel.fetchUserDetails() })

                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Draws the section title with an optional save-result message to its right, then the email
 * beneath. Each optional part is drawn only when its value is non-null.
 */
@Composable
private fun AccountInfoHeader(
    modifier: Modifier = Modifier,
    email: String?,
    updateState: MyDetailsViewModel.UpdateState?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.padding(end = 8.dp),
                text = stringResource(R.string.my_details_account_info).uppercase(Locale.ROOT),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
                color = colorResource(id = R.color.neutral4A697C)
            )

            updateState?.let {
                // The weighted spacer takes all width left in the row, so the status text sits
                // against the right edge. The title keeps its 8dp end padding as a minimum gap.
                Spacer(modifier = Modifier.weight(1f))
                // This `when` is an expression with no else branch, so it compiles only while
                // Success and Error cover every UpdateState value. Any new value needs a branch
                // here.
                val (text, color) = when (it) {
                    MyDetailsViewModel.UpdateState.Success -> stringResource(R.string.my_details_update_success) to colorResource(
                        id = R.color.primary1DA970
                    )

                    MyDetailsViewModel.UpdateState.Error -> stringResource(R.string.my_details_update_failure) to colorResource(
                        id = R.color.redE6233C
                    )
                }
                Text(
                    text = text,
                    fontSize = 13.sp,
                    fontFamily = soleilFamily,
                    color = color
                )
            }
        }
        // With a null user, the email is null and this line is skipped, leaving only the title
        // row.
        email?.let {
            Text(
                modifier = Modifier.padding(end = 8.dp),
                text = it,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
                color = colorResource(id = R.color.neutral4A697C)
            )
        }
    }
}

/**
 * Stateless form: every value comes in as a parameter and every edit or click goes out through a
 * callback. It stacks the header, a white block of three fields split by dividers, the save button
 * and a close-account row.
 */
@Composable
internal fun EditUserDetails(
    user: User?,
    state: MyDetailsViewModel.UpdateState?,
    saveEnabled: Boolean,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onMobileChange: (String) -> Unit,
    onDone: KeyboardActionScope.() -> Unit,
    onSave: () -> Unit
) {
    // The context is captured during composition because the click lambda runs outside composition
    // and cannot read composition locals.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {

        AccountInfoHeader(
            modifier = Modifier.padding(start = 24.dp, top = 26.dp, end = 24.dp, bottom = 8.dp),
            email = user?.email,
            updateState = state
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(horizontal = 24.dp)
        ) {
            // The error flag is set only for a blank name. For example, "  " gives isBlank true,
            // so the field shows as an error. A null user gives false, so nothing is flagged
            // before data arrives.
            UserDetailsTextField(
                label = stringResource(R.string.my_details_hint_first_name),
                value = user?.firstName,
                onValueChange = onFirstNameChange,
                modifier = Modifier.fillMaxWidth(),
                onDone = onDone,
                isError = user?.firstName?.isBlank() ?: false
            )
            Divider()
            UserDetailsTextField(
                label = stringResource(R.string.my_details_hint_surname),
                value = user?.lastName,
                onValueChange = onLastNameChange,
                modifier = Modifier.fillMaxWidth(),
                onDone = onDone,
                isError = user?.lastName?.isBlank() ?: false
            )
            Divider()
            // numbersOnly only selects the numeric keyboard. onMobileChange still receives
            // whatever text the field produces, and this field never passes isError, so a blank
            // mobile is not flagged.
            UserDetailsTextField(
                label = stringResource(R.string.my_details_hint_mobile),
                value = user?.mobile,
                onValueChange = onMobileChange,
                modifier = Modifier.fillMaxWidth(),
                onDone = onDone,
                numbersOnly = true
            )
        }


        // The caller's modifier applies its width and 24/12dp padding before the button's own
        // clickable. That outer margin is therefore neither tinted nor tappable.
        UpdateDetailsButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp),
            enabled = saveEnabled,
            onClick = onSave
        )

        // Tapping only passes a fixed contact address to openUrl. Nothing goes through the view
        // model, and no account state changes here.
        CloseAccountButton(
            modifier = Modifier.padding(top = 20.dp),
            onClick = { context.openUrl("http://company.example/contact-us") }
        )
    }
}

/**
 * A full-width white row with an icon and a label. clickable comes before the vertical padding, so
 * the whole padded row, including the 12dp above and below, is the tap target.
 */
@Composable
private fun CloseAccountButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp)
    ) {
        // The fixed 24dp spacer sits inside the clickable row. It lines the icon up with the 24dp
        // horizontal padding used by the field block above, and the margin is tappable too.
        Spacer(modifier = Modifier.width(24.dp))
        Image(
            painterResource(R.drawable.ic_close_account),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(start = 24.dp),
            text = stringResource(R.string.my_details_close_account),
            fontSize = 14.sp,
            fontFamily = soleilFamily,
            color = colorResource(id = R.color.primary101921)
        )
    }
}


/**
 * Wraps a Material TextField. A null value is shown as an empty string, and Done on the
 * single-line keyboard runs onDone. No caller in this file sets readOnly, so it stays false.
 */
@Composable
private fun UserDetailsTextField(
    label: String,
    value: String?,
    onValueChange: (String) -> Unit,
    onDone: KeyboardActionScope.() -> Unit,
    modifier: Modifier = Modifier,
    numbersOnly: Boolean = false,
    readOnly: Boolean = false,
    isError: Boolean = false
) {
    val keyboardType = if (numbersOnly) KeyboardType.Number else KeyboardType.Text
    // Both indicator colors are transparent, so the field draws no underline. The Divider calls
    // between fields are the only separators, and the error state changes colors only.
    TextField(
        value = value ?: "",
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = LocalTextStyle.current.copy(
            color = colorResource(id = R.color.primary101921),
            fontSize = 14.sp,
            fontFamily = soleilFamily
        ),
        readOnly = readOnly,
        label = {
            Text(
                text = label,
                fontSize = 12.sp,
                letterSpacing = 0.sp,
                fontFamily = soleilFamily,
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.primary1DA970)
            )
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = keyboardType,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = onDone
        ),
        isError = isError,
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            cursorColor = colorResource(id = R.color.primary1DA970),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedLabelColor = colorResource(id = R.color.primary1DA970),
            unfocusedLabelColor = colorResource(id = R.color.primary1DA970)
        )
    )
}

/**
 * A Text styled as a button. When disabled, clickable ignores taps, and alpha 0.6 dims both the
 * text and the background. Alpha comes before background in the chain, so the fill is dimmed too.
 */
@Composable
private fun UpdateDetailsButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The padding is applied last, inside the background. The 12dp around the label is therefore
    // green and sits within the click area.
    Text(
        text = stringResource(R.string.my_details_update_details),
        modifier = modifier
            .clickable(
                enabled = enabled,
                onClick = onClick
            )
            .alpha(if (enabled) 1.0f else 0.6f)
            .background(colorResource(id = R.color.green2DC98A))
            .padding(12.dp),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily,
        textAlign = TextAlign.Center
    )
}
