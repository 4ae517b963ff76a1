package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.presentation.account.debugMenu.DebugMenuViewModel
import com.welrivex.yourparkingspace.data.database.models.BookingExpiryAlarm
import com.welrivex.yourparkingspace.data.database.models.RecentSearch

/**
 * Stateful entry point. It collects the view model's flows and passes plain values to the private
 * overload below.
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
    // Empty until the flow first emits, so the notification section starts with no alarms.
    val bookingExpiryAlarms by viewModel.bookingExpiryAlarmsState.collectAsState(emptyList())
    // Not remembered, so this runs again on every recomposition of this composable.
    val recentSearch = viewModel.createExpiredRecentSearch()
    // Reads as false until the first emission, whatever the stored setting is.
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
        onUseTabChanged = viewModel::updateUseFlutterDriverAccountTab
    )
}

/**
 * Stateless overload. The defaults make refresh and the tab switch no-ops when a caller omits
 * them.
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
    // Padding comes before verticalScroll so the scrolling area stays inside the scaffold's insets
    // rather than under its bars.
    DebugScaffold(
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
            BranchSelector(branch, onBranchChange)
            DividerComposable()
            Spacer(modifier = Modifier.height(4.dp))
            RefreshConfigButton(onClick = { onRefresh() })
            DividerComposable()
            UseTabSwitch(useTab, onUseTabChanged)
            DividerComposable()
            Spacer(modifier = Modifier.height(4.dp))
            TooltipsRow(showTooltips, resetTooltips)
            DividerComposable()
            Spacer(modifier = Modifier.height(4.dp))
            RecentSearchRow(recentSearch, onAddRecentSearchClick)
            DividerComposable()
            Spacer(modifier = Modifier.height(4.dp))
            TestLocalNotification(
                bookingExpiryAlarms = bookingExpiryAlarms,
                onSubmitLocalNotification = onSubmitLocalNotification,
                expiryNotificationLeadTime = expiryNotificationLeadTime
            )
            // Trailing space so the last row does not sit flush against the bottom edge when fully
            // scrolled.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
