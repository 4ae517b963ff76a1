/*
 * Decides which tooltip is on screen and records tooltip usage through a repository, with most
 * entry points doing nothing when the repository reported tooltips disabled at construction.
 * Floating tooltips reach collectors through currentTooltip. handleEvent, onClosed and setLanguage
 * launch IO work that asks the repository for the next floating tooltip, records its usage, may
 * start an auto-timeout, and publishes it. The timeout runs on its own scope, which is replaced
 * each time a timeout starts; when it fires it calls onClosed with Timeout. Inline tooltips go
 * through useInlineTooltip, which rejects floating types and checks the repository before marking
 * them shown.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import androidx.compose.ui.util.unpackInt1
import androidx.compose.ui.util.unpackInt2
import com.welrivex.yourparkingspace.data.tooltips.models.Tooltip
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipCloseReason
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipEvent
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipRules
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipType
import com.welrivex.yourparkingspace.data.tooltips.models.YpsTooltip
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TooltipManagerImpl(
    private val repository: TooltipRepository,
    private val analytics: TooltipAnalytics,
) : TooltipController {

    /**
     * Read once at construction, so every isVisible check sees the same value for this
     * instance's lifetime.
     */
    private val enabled: Boolean = repository.isEnabled()
    /**
     * The floating tooltip on screen, or null when none is; only getNextFloatingTooltip writes it.
     */
    private val currentTooltip: MutableStateFlow<Tooltip?> = MutableStateFlow(null)
    /**
     * Read-only view, so collectors receive each published tooltip but cannot set one themselves.
     */
    override val tooltips: SharedFlow<Tooltip?> = currentTooltip.asSharedFlow()

    private var scope = CoroutineScope(Dispatchers.IO)
    /**
     * Kept apart from scope so a pending timeout can be cancelled without stopping other work.
     */
    private var timeoutScope = CoroutineScope(Dispatchers.IO)

    /**
     * offset and size are the anchor's Compose Offset and IntSize in their packed Long form (two
     * floats, two ints).
     */
    override fun showAt(ypsTooltip: YpsTooltip, offset: Long, size: Long) {
        if (!isVisible) return

        // Only the anchor position is stored here; nothing is published to tooltips.
        repository.updateTooltipView(
            ypsTooltip = ypsTooltip,
            offset = Offset(unpackFloat1(offset), unpackFloat2(offset)),
            size = IntSize(unpackInt1(size), unpackInt2(size)),
        )
    }

    override fun hide() {
        analytics.trackHidden()
    }

    override fun select(ypsTooltip: YpsTooltip) {
        if (!isVisible) return

        // The repository marks the tooltip hidden; the floating one closes only if it is the one on
        // screen.
        if (repository.hideTooltip(ypsTooltip) && currentTooltip.value?.ypsTooltip == ypsTooltip) {
            onClosed(TooltipCloseReason.Other)
        }
    }

    override fun buildTooltip(ypsTooltip: YpsTooltip): Tooltip? {
        return repository.getTooltip(ypsTooltip)
    }

    override fun onClosed(reason: TooltipCloseReason) {
        if (!isVisible) return

        // Analytics is recorded for the closing tooltip before the next one replaces it.
        currentTooltip.value?.let { analytics.trackClosed(it.ypsTooltip, reason) }

        scope.launch {
            // Cancel any ongoing timeout
            timeoutScope.cancel()
            // forceUpdate is true so the next tooltip replaces the current one even though
            // currentTooltip is still set; a null result clears the screen.
            getNextFloatingTooltip(forceUpdate = true)
        }
    }

    override fun loadLanguage(language: String) {
        scope.launch {
            // reset completes before setLanguage is called, so the refresh starts from a cleared
            // repository.
            repository.reset()
            setLanguage(language = language)
        }
    }

    override fun setLanguage(language: String) {
        scope.launch {
            if (!isVisible) return@launch

            repository.refreshTooltips(language = language)
            // Closing afterwards tracks the old tooltip and publishes the first one from the
            // refreshed set.
            onClosed(TooltipCloseReason.Other)
        }
    }

    override fun handleEvent(event: TooltipEvent) {
        if (!isVisible) return

        scope.launch {
            repository.onEventDone(event = event)
            // forceUpdate is false, so a finished event surfaces a tooltip only when none is on
            // screen.
            getNextFloatingTooltip(forceUpdate = false)
        }
    }

    override fun useInlineTooltip(
        ypsTooltip: YpsTooltip,
        onUsable: (rules: TooltipRules) -> Unit,
        onUnusable: () -> Unit,
    ) {
        scope.launch {
            // Get the tooltip
            val tooltip = buildTooltip(ypsTooltip = ypsTooltip) ?: return@launch

            // A floating tooltip can never be used inline
            if (tooltip.tooltipType is TooltipType.Floating) {
                onUnusable()
                return@launch
            }

            // Make use of the inline tooltip
            if (!isTooltipUsable(ypsTooltip = ypsTooltip)) {
                onUnusable()
            } else {
                // Usage is recorded before onUsable, so a later call may find the tooltip no
                // longer usable.
                markTooltipShown(ypsTooltip = ypsTooltip)
                onUsable(tooltip.rules)
            }
        }
    }

    override val isVisible: Boolean
        get() = enabled

    override fun checkEventDone(
        event: TooltipEvent,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        if (!isVisible) return

        scope.launch {
            // Exactly one callback runs, on an IO dispatcher thread rather than the caller's.
            if (repository.hasEventBeenDone(event = event)) onSuccess() else onFailure()
        }
    }

    suspend fun isTooltipUsable(ypsTooltip: YpsTooltip): Boolean {
        if (!isVisible) return false

        return repository.canShow(ypsTooltip = ypsTooltip)
    }

    suspend fun markTooltipShown(ypsTooltip: YpsTooltip) {
        if (!isVisible) return

        repository.updateTooltipUsage(ypsTooltip = ypsTooltip)
    }

    private suspend fun getNextFloatingTooltip(forceUpdate: Boolean) {
        // Without forceUpdate, no tooltip is counted as shown or timed while one is on screen.
        if (currentTooltip.value != null && !forceUpdate) return
        val nextTooltip = repository.getNextFloatingTooltip()
        nextTooltip?.let {
            // Usage is counted when the tooltip is chosen, before it is published.
            repository.updateTooltipUsage(it.ypsTooltip)
            if (it.rules.autoTimeout) {
                // The duration comes from a fresh lookup; if it returns null, no timeout starts
                // even though autoTimeout was set.
                val tooltip = repository.getTooltip(it.ypsTooltip)
                tooltip?.let {
                    startAutoTimeout(timeoutSeconds = tooltip.rules.displayDurationSeconds)
                }
            }
        }
        // After the early return this holds unless another coroutine published a tooltip during
        // the repository calls, in which case an unforced result is dropped.
        if (currentTooltip.value == null || forceUpdate) {
            currentTooltip.update { nextTooltip }
        }
    }

    private fun startAutoTimeout(timeoutSeconds: Int) {
        // Cancel any ongoing timeout
        timeoutScope.cancel()
        // A cancelled CoroutineScope cannot launch again, so a new one is made before each
        // timeout.
        timeoutScope = CoroutineScope(Dispatchers.IO)

        timeoutScope.launch {
            // Show tooltip for X seconds
            delay(timeoutSeconds.seconds)

            // Close tooltip
            onClosed(TooltipCloseReason.Timeout)
        }
    }
}
