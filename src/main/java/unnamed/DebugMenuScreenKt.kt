/*
 * Builds a scrollable debug settings screen in Compose. The public overload reads state from the
 * view model, collecting the alarm and tab flows with empty-list and false defaults. It hands
 * plain values and callbacks to a private overload that stacks the rows. Each row composable only
 * shows values and forwards clicks. Branch switching, config refresh and tab toggling go back to
 * the view model, while notification submits, recent-search adds and tooltip reset go to the
 * caller.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.presentation.account.debugMenu.DebugMenuViewModel
import com.welrivex.yourparkingspace.app.presentation.account.debugMenu.TestLocalNotification
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.data.database.models.BookingExpiryAlarm
import com.welrivex.yourparkingspace.data.database.models.RecentSearch

/**
 * Binds view model state to the stateless overload below, so the layout code never touches the
 * view model directly.
 */
@Composable
fun DebugMenuScreen(
    viewModel: DebugMenuViewModel,
    showTooltips: Boolean,
    onSubmitLocalNotification: (String, Boolean, Boolean) -> Unit,
    onAddRecentSearchClick: () -> Unit,
    resetTooltips: () -> Unit,
    onBackClick: () -> Unit
) {
    // Holds an empty list until the flow first emits, so the notification section first renders
    // with no alarms.
    val bookingExpiryAlarms by viewModel.bookingExpiryAlarms.collectAsState(emptyList())
    // Not remembered, so the recent search is created again on every recomposition of this
    // function.
    val recentSearch = viewModel.createExpiredRecentSearch()
    // Reads false until the first emission, so the switch shows off until the stored value
    // arrives.
    val useTab by viewModel.useTab.collectAsState(false)
    DebugMenuScreen(
        branch = viewModel.currentBranch,
        showTooltips = showTooltips,
        resetTooltips = resetTooltips,
        bookingExpiryAlarms = bookingExpiryAlarms,
        expiryNotificationLeadTime = viewModel.expiryNotificationLeadTime,
        onSubmitLocalNotification = onSubmitLocalNotification,
        onBackClick = onBackClick,
        recentSearch = recentSearch,
        onAddRecentSearchClick = onAddRecentSearchClick,
        onBranchChange = { newBranch ->
            viewModel.switchBranch(newBranch)
        },
        onRefresh = { viewModel.refreshConfig() },
        useTab = useTab,
        onUseTabChanged = viewModel::setUseTab
    )
}

/**
 * Takes only values and callbacks; the defaulted refresh and tab parameters let callers leave
 * those rows inert.
 */
@Composable
private fun DebugMenuScreen(
    branch: String?,
    showTooltips: Boolean,
    resetTooltips: () -> Unit,
    bookingExpiryAlarms: List<BookingExpiryAlarm>,
    expiryNotificationLeadTime: Long,
    onSubmitLocalNotification: (String, Boolean, Boolean) -> Unit,
    onBackClick: () -> Unit,
    recentSearch: RecentSearch,
    onAddRecentSearchClick: () -> Unit,
    onBranchChange: (String) -> Unit,
    onRefresh: () -> Unit = {},
    useTab: Boolean = false,
    onUseTabChanged: (Boolean) -> Unit = {}
) {
    // Scaffold padding is applied before verticalScroll, so the content starts inside the
    // scaffold's insets while the whole column still scrolls.
    YpsScaffold(
        title = stringResource(R.string.debug_menu_title),
        onBackClick = onBackClick
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sections are stacked in this fixed order, separated by dividers and 4 dp spacers.
            BranchSelector(branch, onBranchChange)
            Divider()
            Spacer(modifier = Modifier.height(4.dp))
            RefreshConfigButton(onClick = { onRefresh() })
            Divider()
            UseTabSwitch(useTab, onUseTabChanged)
            Divider()
            Spacer(modifier = Modifier.height(4.dp))
            TooltipsRow(showTooltips, resetTooltips)
            Divider()
            Spacer(modifier = Modifier.height(4.dp))
            RecentSearchRow(recentSearch, onAddRecentSearchClick)
            Divider()
            Spacer(modifier = Modifier.height(4.dp))
            // Receives every collected alarm plus the lead time unchanged, and passes its submit
            // callback straight through to the caller.
            TestLocalNotification(
                activeBookingAlarms = bookingExpiryAlarms,
                onClick = onSubmitLocalNotification,
                localNotificationsTriggerTime = expiryNotificationLeadTime
            )
            // Extra bottom space keeps the last section from sitting flush against the end of the
            // scroll area.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
private fun BranchSelector(branch: String?, onBranchChange: (String) -> Unit) {
    // Keyed on branch, so typing stays local but a new branch value resets the field; a null
    // branch shows as empty text.
    var text by remember(branch) { mutableStateOf(branch.orEmpty()) }
    Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
        TextField(value = text, onValueChange = { text = it }, modifier = Modifier.weight(1f), label = { Text("API branch") })
        // Only this button sends the typed text, so partial edits never reach the view model; an
        // empty field sends an empty string.
        Button(onClick = { onBranchChange(text) }) { Text("Switch") }
    }
}

@Composable
private fun RefreshConfigButton(onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.padding(horizontal = 24.dp)) { Text("Refresh remote config") }
}

@Composable
private fun UseTabSwitch(useTab: Boolean, onUseTabChanged: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("Driver account tab", Modifier.weight(1f))
        // The switch is controlled: it flips only after the view model's flow emits the new value
        // back as useTab.
        Switch(checked = useTab, onCheckedChange = onUseTabChanged)
    }
}

@Composable
private fun TooltipsRow(showTooltips: Boolean, resetTooltips: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
        // Shows the raw boolean, for example "Tooltips shown: true"; pressing Reset changes this
        // text only when the caller passes a new showTooltips.
        Text("Tooltips shown: $showTooltips", Modifier.weight(1f))
        Button(onClick = resetTooltips) { Text("Reset") }
    }
}
