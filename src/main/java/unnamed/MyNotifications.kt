/*
 * Renders a settings screen where the user switches email, push and SMS notifications on or off
 * per group and saves them through MyNotificationsViewModel. Five view-model flows are collected
 * as Compose state. The settings flow drives three scrolling groups, and each switch builds new
 * NotificationValues with copy and passes the group type and values to updateNotificationValue.
 * The save button calls postNotificationSettings. The other flows decide whether that button is
 * visible, which form it takes, whether an error line appears, and whether the loading overlay
 * covers the screen.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.NotificationSettings
import com.welrivex.yourparkingspace.domain.models.NotificationValues

@Composable
fun MyNotifications(viewModel: MyNotificationsViewModel, backAction: () -> Unit) {
    // The initial value is true, so the loading overlay is shown from the first frame until
    // loadingFlow emits.
    val loading = viewModel.loadingFlow.collectAsState(true)
    // This holds the settings themselves, from settingsFlow. The null initial value keeps the
    // settings column out of composition until the first non-null emission.
    val saving = viewModel.settingsFlow.collectAsState(initial = null)
    // Starts as Active, so once the button becomes visible it is clickable even before
    // saveResultFlow has emitted.
    val updateState = viewModel.saveResultFlow.collectAsState(initial = UpdateState.Active)
    val hasChanges = viewModel.hasChangesFlow.collectAsState(false)
    // The Boolean from savingFlow is what decides whether the error line is shown below the
    // groups.
    val saveResult = viewModel.savingFlow.collectAsState(false)

    ToolbarScaffold(stringResource(R.string.my_notifications_title), onBack = backAction) {
        // The block runs only for non-null settings. While the value is null, the whole column,
        // including the save button, is skipped.
        readSettingsValue(saving)?.also { settings ->
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the groups all the height left after the error line and button,
                // so those two stay at the bottom while the groups scroll inside this box.
                Box(modifier = Modifier.weight(1f)) {
                    // The pair carries the group type first and the group's replacement values
                    // second.
                    NotificationGroups(settings) { viewModel.updateNotificationValue(it.first, it.second) }
                }
                if (readShowErrorValue(saveResult)) {
                    UpdateErrorText(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
                }
                UpdatePreferencesButton(
                    modifier = Modifier.padding(all = 16.dp),
                    state = readSaveStateValue(updateState),
                    enabled = readUpdateEnabledValue(hasChanges),
                    onClick = viewModel::postNotificationSettings
                )
            }
        }

        // This is checked separately from the settings, so the overlay can appear both before
        // settings arrive and later on top of them.
        if (readBooleanValue(loading)) {
            LoadingOverlay(Modifier.fillMaxSize())
        }
    }
}

/**
 * Each read helper returns State.value. Because the read happens during composition,
 * MyNotifications still subscribes to it and recomposes whenever the underlying flow emits.
 */
private fun readBooleanValue(value: State<Boolean>): Boolean {
    return value.value
}

private fun readSettingsValue(value: State<NotificationSettings?>): NotificationSettings? {
    return value.value
}

private fun readSaveStateValue(value: State<UpdateState>): UpdateState {
    return value.value
}

private fun readUpdateEnabledValue(value: State<Boolean>): Boolean {
    return value.value
}

private fun readShowErrorValue(value: State<Boolean>): Boolean {
    return value.value
}

@Composable
private fun NotificationGroups(settings: NotificationSettings, onChange: (Pair<NotificationGroupType, NotificationValues>) -> Unit) {
    // A single scroll state covers all three groups, and rememberScrollState keeps the position
    // across recompositions.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        NotificationGroup(
            type = NotificationGroupType.Confirmation,
            values = settings.confirmation,
            onChange = { onChange(Pair(NotificationGroupType.Confirmation, it)) }
        )
        Spacer(Modifier.height(24.dp))
        NotificationGroup(
            type = NotificationGroupType.Reminder,
            values = settings.reminder,
            onChange = { onChange(Pair(NotificationGroupType.Reminder, it)) }
        )
        Spacer(Modifier.height(24.dp))
        NotificationGroup(
            type = NotificationGroupType.General,
            values = settings.general,
            onChange = { onChange(Pair(NotificationGroupType.General, it)) }
        )
        // Adds a larger trailing gap after the last group than the 24 dp between groups.
        Spacer(Modifier.height(96.dp))
    }
}

@Composable
private fun NotificationGroup(type: NotificationGroupType, values: NotificationValues, onChange: (NotificationValues) -> Unit) {
    Column(modifier = Modifier.padding(horizontal = 24.dp)) {
        Text(
            text = stringResource(type.titleRes),
            modifier = Modifier.padding(vertical = 16.dp),
            color = colorResource(R.color.text_dark),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TitleFontFamily
        )
        Text(
            text = stringResource(type.descriptionRes),
            modifier = Modifier.padding(bottom = 16.dp),
            color = colorResource(R.color.text_dark),
            fontSize = 13.sp,
            fontFamily = BodyFontFamily
        )
        Divider()
        NotificationOptions(type, values, onChange)
    }
}

@Composable
private fun NotificationOptions(type: NotificationGroupType, values: NotificationValues, onChange: (NotificationValues) -> Unit) {
    Column {
        // Which switches a group gets depends on its type. Confirmation gets none, Reminder gets
        // email and push, and General gets email, push and SMS. Each switch is followed by its own
        // divider.
        if (type != NotificationGroupType.Confirmation) {
            NotificationOption(
                label = stringResource(R.string.notification_option_email),
                checked = values.email,
                onCheckedChange = {
                    onChange(values.copy(email = it))
                }
            )
            Divider()
        }
        if (type != NotificationGroupType.Confirmation) {
            NotificationOption(
                label = stringResource(R.string.notification_option_push),
                checked = values.push,
                onCheckedChange = {
                    onChange(values.copy(push = it))
                }
            )
            Divider()
        }
        // SMS is offered only for the General group.
        if (type == NotificationGroupType.General) {
            NotificationOption(
                label = stringResource(R.string.notification_option_sms),
                checked = values.sms,
                onCheckedChange = {
                    onChange(values.copy(sms = it))
                }
            )
            Divider()
        }
    }
}

@Composable
private fun NotificationOption(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.text_dark),
            fontSize = 14.sp,
            fontFamily = BodyFontFamily
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(checkedThumbColor = colorResource(R.color.accent))
        )
    }
}

@Composable
private fun UpdateErrorText(modifier: Modifier = Modifier) {
    // The error text is styled with the error color but is otherwise the same size and font as an
    // option label.
    Text(
        text = stringResource(R.string.notification_update_error),
        modifier = modifier,
        color = colorResource(R.color.error),
        fontSize = 14.sp,
        fontFamily = BodyFontFamily,
    )
}

@Composable
private fun UpdatePreferencesButton(
    modifier: Modifier = Modifier,
    state: UpdateState,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The button is not shown at all while enabled is false. Toggling it animates the button in by
    // expanding and out by shrinking vertically.
    AnimatedVisibility(
        visible = enabled,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        // Active shows a clickable button wired to onClick, while Saved shows a disabled
        // confirmation. Any other state leaves the animated area empty.
        when (state) {
            UpdateState.Active -> ActiveButton(onClick, modifier)
            UpdateState.Saved -> SavedButton(modifier)
            else -> {}
        }
    }
}

@Composable
private fun ActiveButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // fillMaxWidth is added after the caller's modifier, so the caller's 16 dp padding insets the
    // full-width button.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.accent)),
        content = { ButtonText(stringResource(R.string.update_preferences), Color.White) }
    )
}

@Composable
private fun SavedButton(modifier: Modifier = Modifier) {
    // onClick is a no-op and enabled is false, so this only displays the saved message in the
    // accent color and cannot be pressed.
    OutlinedButton(
        onClick = {},
        modifier = modifier.fillMaxWidth(),
        enabled = false,
        border = BorderStroke(1.dp, colorResource(R.color.accent)),
        content = { ButtonText(stringResource(R.string.preferences_saved), colorResource(R.color.accent)) }
    )
}

@Composable
private fun ButtonText(text: String, color: Color) {
    Text(
        text = text,
        modifier = Modifier.padding(ButtonDefaults.ContentPadding),
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TitleFontFamily
    )
}
