/*
 * Renders the account screen where a user switches confirmation, reminder and general notification
 * channels on and off. MyNotifications collects the view model's flows, and until settings arrive
 * nothing but the loading indicator can appear. Each switch builds a changed copy of its group's
 * NotificationValues. That copy passes up through NotificationOptions, NotificationGroup and
 * NotificationGroups, gets tagged with its group, and reaches updateNotificationValues. Settings
 * are only sent when the update button calls postNotificationSettings; the view model's button
 * state, visibility and error flows decide what appears below the list.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myNotifications

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.domain.models.NotificationSettings
import com.welrivex.yourparkingspace.domain.models.NotificationValues
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
@Suppress("LongParameterList")
fun MyNotifications(
    viewModel: MyNotificationsViewModel,
    backAction: () -> Unit
) {
    // Initial values apply until each flow emits: the screen starts as loading, with no settings,
    // a hidden Enabled button and no error.
    val loading by viewModel.loading.collectAsState(true)
    val notificationSettings by viewModel.notificationSettings.collectAsState(null)
    val updateButtonState by viewModel.updateButtonState
        .collectAsState(UpdateButtonState.Enabled)
    val updateButtonVisibility by viewModel.updateButtonVisibility
        .collectAsState(false)
    val showError by viewModel.showError
        .collectAsState(false)
    val title = stringResource(id = R.string.account_my_notifications)

    YpsScaffold(title = title, onBackClick = backAction) {
        // The settings column is composed only once settings are non-null; before that only the
        // loading indicator can show.
        notificationSettings?.let {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Weight 1 gives the scrolling groups all height left after the error text and
                // button, so those two stay at the bottom of the column instead of being pushed
                // off by a long list.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The lambda destructures the tagged Pair into group and new values, so the
                    // view model learns which of the three groups changed.
                    NotificationGroups(it) { (data, values) ->
                        viewModel.updateNotificationValues(data, values)
                    }
                }
                if (showError) {
                    UpdateErrorText(modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 16.dp
                    ))
                }
                // Tapping this button is the only path on this screen that posts settings; switch
                // changes before it only reach updateNotificationValues.
                UpdatePreferencesButton(
                    modifier = Modifier.padding(16.dp),
                    state = updateButtonState,
                    visible = updateButtonVisibility,
                ) {
                    viewModel.postNotificationSettings()
                }
            }
        }

        // Loading is checked apart from settings, so the indicator shows whenever loading is true,
        // whether or not settings have been loaded.
        if (loading) {
            LoadingComposable(
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Stacks the three groups in a fixed order in one scrollable column and wraps each group's
 * callback so its new values come back paired with that group's NotificationGroupData.
 */
@Composable
private fun NotificationGroups(
    settings: NotificationSettings,
    onValueChanged: ((Pair<NotificationGroupData, NotificationValues>) -> Unit)
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NotificationGroup(
            data = NotificationGroupData.Confirmation,
            values = settings.confirmation
        ) {
            onValueChanged.invoke(NotificationGroupData.Confirmation to it)
        }

        Spacer(modifier = Modifier.height(24.dp))

        NotificationGroup(
            data = NotificationGroupData.Reminder,
            values = settings.reminder
        ) {
            onValueChanged.invoke(NotificationGroupData.Reminder to it)
        }

        Spacer(modifier = Modifier.height(24.dp))

        NotificationGroup(
            data = NotificationGroupData.General,
            values = settings.general
        ) {
            onValueChanged.invoke(NotificationGroupData.General to it)
        }

        // Trailing space after the last group, larger than the 24dp gaps between groups.
        Spacer(modifier = Modifier.height(96.dp))
    }
}

/**
 * Shows a group's title and description from the resource IDs on NotificationGroupData, then a
 * divider and the group's switches.
 */
@Composable
private fun NotificationGroup(
    data: NotificationGroupData,
    values: NotificationValues,
    onValueChanged: ((NotificationValues) -> Unit)
) {
    Column(
        modifier = Modifier.padding(
            horizontal = 24.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(vertical = 16.dp),
            text = stringResource(id = data.titleResId),
            fontFamily = montFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921)
        )
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = stringResource(id = data.descriptionResId),
            fontFamily = soleilFamily,
            fontSize = 13.sp,
            color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921)
        )
        Divider()
        NotificationOptions(
            data = data,
            values = values,
            onValueChanged = onValueChanged
        )
    }
}

/**
 * Per group the rows come out as: Confirmation none, Reminder email and push, General email, push
 * and SMS; a Confirmation group thus ends at the divider drawn by NotificationGroup.
 */
@Composable
@Suppress("ComplexCondition")
private fun NotificationOptions(
    data: NotificationGroupData,
    values: NotificationValues,
    onValueChanged: ((NotificationValues) -> Unit)
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Confirmation offers no email or push option; only General offers SMS
        if (data != NotificationGroupData.Confirmation) {
            // Each switch sends a copy with one field changed and the rest kept; with email true,
            // push false and sms false, turning push on sends email true, push true, sms false.
            NotificationOption(
                text = stringResource(id = R.string.my_notifications_emails),
                checked = values.email,
                onCheckedChange = { onValueChanged.invoke(values.copy(email = it)) }
            )
            Divider()
        }
        if (data != NotificationGroupData.Confirmation) {
            NotificationOption(
                text = stringResource(id = R.string.my_notifications_push),
                checked = values.push,
                onCheckedChange = { onValueChanged.invoke(values.copy(push = it)) }
            )
            Divider()
        }
        if (data == NotificationGroupData.General) {
            NotificationOption(
                text = stringResource(id = R.string.my_notifications_sms),
                checked = values.sms,
                onCheckedChange = { onValueChanged.invoke(values.copy(sms = it)) }
            )
            Divider()
        }
    }
}

/**
 * One labelled switch row; the label takes weight 1 so the switch is pushed to the row's end.
 */
@Composable
private fun NotificationOption(
    text: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)
) {
    Row(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            fontFamily = soleilFamily,
            fontSize = 14.sp,
            color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921)
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(id = com.welrivex.yourparkingspace.R.color.green2DC98A)
            )
        )
    }
}

/**
 * Expands in and shrinks out as visibility changes; inside, Enabled shows the green action button,
 * Saved shows a disabled outlined button, and any other state renders nothing even while visible.
 */
@Composable
@Suppress("ModifierNaming")
private fun UpdatePreferencesButton(
    modifier: Modifier = Modifier,
    state: UpdateButtonState,
    visible: Boolean,
    onClick: () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        when (state) {
            UpdateButtonState.Enabled -> ActiveButton(
                onClick = onClick,
                modifier = modifier
            )
            UpdateButtonState.Saved -> SavedButton(
                modifier = modifier
            )
            else -> {}
        }
    }
}

@Composable
@Suppress("ModifierNaming")
private fun ActiveButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = com.welrivex.yourparkingspace.R.color.green2DC98A)
        ),
        content = {
            ButtonText(
                text = stringResource(id = R.string.my_notifications_update_preferences),
                color = Color.White
            )
        }
    )
}

@Composable
@Suppress("ModifierNaming")
private fun SavedButton(
    modifier: Modifier = Modifier
) {
    // Disabled with an empty click handler, so the Saved state is display only and cannot post
    // again; the green border and text mark it.
    OutlinedButton(
        onClick = {},
        modifier = modifier.fillMaxWidth(),
        enabled = false,
        border = BorderStroke(
            1.dp,
            colorResource(id = com.welrivex.yourparkingspace.R.color.green2DC98A)
        ),
        content = {
            ButtonText(
                text = stringResource(id = R.string.my_notifications_saved),
                color = colorResource(id = com.welrivex.yourparkingspace.R.color.green2DC98A)
            )
        }
    )
}

/**
 * Shared label style for both buttons; the caller picks the color, white on the filled button and
 * green on the outlined one.
 */
@Composable
@Suppress("ModifierNaming")
private fun ButtonText(
    text: String,
    color: Color
) {
    Text(
        modifier = Modifier.padding(
            ButtonDefaults.ContentPadding
        ),
        text = text,
        fontFamily = montFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        color = color
    )
}

/**
 * MyNotifications places this above the button only while showError is true.
 */
@Composable
@Suppress("ModifierNaming")
private fun UpdateErrorText(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = stringResource(id = R.string.my_notifications_error),
        fontFamily = soleilFamily,
        fontSize = 14.sp,
        color = colorResource(id = com.welrivex.yourparkingspace.R.color.redE6233C)
    )
}
