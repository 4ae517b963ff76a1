/*
 * Keeps an in-memory list of tooltips resolved from remote configuration, stores per-tooltip and
 * per-event usage counts through a DAO, and picks which floating tooltip may appear next.
 * refreshTooltips must run first: it replaces the list and seeds a database row for each tooltip.
 * updateTooltipView records a tooltip's layout and marks it visible, and getNextFloatingTooltip
 * returns one that is active, floating, visible, within its frequency and count limits, and whose
 * prerequisite events are done. updateTooltipUsage raises the stored count and fires the tooltip's
 * triggered events, which live in memory or in the database depending on whether they are
 * persistent.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.welrivex.yourparkingspace.data.database.models.TooltipDb
import com.welrivex.yourparkingspace.data.tooltips.models.Tooltip
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipEvent
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipType
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipUsage
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipView
import com.welrivex.yourparkingspace.data.tooltips.models.YpsTooltip
import com.welrivex.yourparkingspace.data.tooltips.models.getAllTooltips
import com.welrivex.yourparkingspace.data.tooltips.models.getNextValidTime
import timber.log.Timber
import java.util.Collections

class TooltipRepoImpl(private val tooltipDb: TooltipDao, private val tooltipRemoteConfiguration: TooltipRemoteConfig) :
    TooltipRepository {
    /**
     * Non-persistent events, one entry per recorded occurrence; cleared by refreshTooltips and
     * reset, so these counts last only until the next refresh.
     */
    private val doneEvents = mutableListOf<TooltipEvent>()
    /**
     * Read from remote configuration once, on first use; the value then stays fixed for this
     * instance.
     */
    private val enabled by lazy {
        tooltipRemoteConfiguration.isEnabled()
    }

    /**
     * Local list of tooltips to show
     */
    private val tooltips: MutableList<Tooltip> =
        Collections.synchronizedList(mutableListOf())

    /**
     * A missing row reads as count 0 with an empty tipId, so the first write stores count 1;
     * otherwise count 2 becomes 3. The stored tipId is kept and the time is set to now.
     */
    private suspend fun updateViewCountAndTimeOnDb(key: String) {
        val current = getTooltipUsageFromDb(key)
        tooltipDb.upsert(
            TooltipDb(
                key,
                current.tipId,
                current.numberOfTimesUsed + 1,
                System.currentTimeMillis()
            )
        )
    }

    override fun updateTooltipView(ypsTooltip: YpsTooltip, offset: Offset, size: IntSize) {
        synchronized(this) {
            // Tooltips not loaded by refreshTooltips are ignored. The entry is replaced rather
            // than changed in place, so the updated tooltip moves to the end of the list, which
            // changes the order getNextFloatingTooltip checks.
            val tooltip = getTooltip(ypsTooltip) ?: return
            tooltips.removeIf { it.ypsTooltip == ypsTooltip }
            tooltips += tooltip.copy(
                view = TooltipView(
                    offset = offset,
                    size = size,
                    isVisible = true,
                )
            )
        }
    }

    /**
     * Gets the first tooltip that is visible and floating
     */
    override suspend fun getNextFloatingTooltip(): Tooltip? {
        // Iterates over a snapshot, but the visibility lookup reads the live list, so a tooltip
        // hidden meanwhile is skipped. The return inside the inline forEach exits the whole
        // function; when no candidate matches, the Unit result is turned into null by let.
        return tooltips.toList()
            .filter {
                it.rules.active &&
                    it.tooltipType is TooltipType.Floating
            }
            .forEach {
                // if the tooltip can show and the events have been done
                if (canShow(it.ypsTooltip) && haveAllEventsBeenDone(it.rules.dependsOnEvents)) {
                    val tip = tooltips.firstOrNull { t -> t.ypsTooltip == it.ypsTooltip && t.view.isVisible }
                    if (tip != null) return tip
                }
            }.let { null }
    }

    override fun hideTooltip(ypsTooltip: YpsTooltip): Boolean {
        synchronized(this) {
            val tooltip = getTooltip(ypsTooltip)
            if (tooltip != null) {
                // Same remove-then-append replacement as updateTooltipView; returns true even if
                // the tooltip was already hidden.
                tooltip.copy(view = tooltip.view.copy(isVisible = false))
                    .let {
                        tooltips.removeIf { etip -> etip.ypsTooltip == ypsTooltip }
                        tooltips += it
                        return true
                    }
            }
            return false
        }
    }

    override fun getTooltip(ypsTooltip: YpsTooltip): Tooltip? {
        return tooltips.firstOrNull { it.ypsTooltip == ypsTooltip }
    }

    override suspend fun updateTooltipUsage(ypsTooltip: YpsTooltip) {
        val tooltip = getTooltip(ypsTooltip) ?: return

        updateViewCountAndTimeOnDb(tooltip.ypsTooltip.tooltipDbKey())

        // Each event passes through onEventDone, which drops events already satisfied or whose
        // prerequisites are not done.
        tooltip.rules.triggersEvents.forEach {
            onEventDone(it)
        }
    }

    override fun isEnabled() = enabled

    /**
     * If the next time that we're allowed to show the tooltip is below the current time
     * then we can show it
     */
    override suspend fun canShow(ypsTooltip: YpsTooltip): Boolean {
        // A missing row gives last time 0 and count 0. Example: with maxDisplayCount 3 and 3
        // stored uses the tooltip is refused even when the frequency window has passed.
        val dbModel = getTooltipUsageFromDb(ypsTooltip.tooltipDbKey())
        val tooltip = getTooltip(ypsTooltip) ?: return false

        val nextTimeCanBeUsed = getNextValidTime(
            tooltip.rules.displayFrequency,
            dbModel.lastTimeUsed
        )

        if (nextTimeCanBeUsed > System.currentTimeMillis()) {
            return false
        }
        if (dbModel.numberOfTimesUsed >= tooltip.rules.maxDisplayCount) {
            return false
        }
        return true
    }

    override suspend fun reset() {
        // Afterwards getTooltip returns null for every tooltip until refreshTooltips runs again.
        tooltips.clear()
        tooltipDb.deleteAll()
        doneEvents.clear()
    }

    override suspend fun hasEventBeenDone(event: TooltipEvent): Boolean {
        // Non-persistent events count matching keys in memory; persistent ones use the database
        // count under the event prefix. Example: minimumNumberOfEvents 2 with one occurrence
        // recorded gives false.
        val doneCount = if (!event.persistent) {
            this@TooltipRepoImpl.doneEvents.filter { it.key == event.key }.size
        } else {
            val dbModel = getTooltipUsageFromDb(event.eventDbKey())
            dbModel.numberOfTimesUsed
        }
        return doneCount >= event.minimumNumberOfEvents
    }

    /**
     * Called when an event is done
     */
    override suspend fun onEventDone(event: TooltipEvent) {
        // Once the minimum is reached, further occurrences are not recorded, so counts stop at the
        // minimum.
        if (hasEventBeenDone(event)) return
        if (!haveAllEventsBeenDone(event.dependsOnEvents)) return
        if (!event.persistent) {
            this.doneEvents += event
        } else {
            updateViewCountAndTimeOnDb(event.eventDbKey())
        }
    }

    override suspend fun refreshTooltips(language: String) {
        // Done events are cleared even when disabled; in that case the previous tooltip list is
        // left as it was.
        doneEvents.clear()
        if (!isEnabled()) return
        val remoteTooltips = loadTooltipsForLanguage(language)
        synchronized(this) {
            tooltips.clear()
            tooltips += remoteTooltips
        }
        initialiseTooltipCountsInDb(remoteTooltips)
    }

    /**
     * The prefixes keep event rows and tooltip rows apart in the same table when keys coincide.
     */
    private fun TooltipEvent.eventDbKey() = "event_$key"
    private fun YpsTooltip.tooltipDbKey() = "tooltip_$key"

    /*
     if tooltip, use their dbKey normally

     If promotional tooltip, we check for a unique id
     if they're the same, carry it on, if they're different, reset the promo tooltip counts

     And if no tooltip, reset everything
     */
    private suspend fun initialiseTooltipCountsInDb(remoteTooltips: List<Tooltip>) {
        remoteTooltips.forEach {
            val dbKey = it.ypsTooltip.tooltipDbKey()
            val existingTooltip = tooltipDb.getTooltipDb(dbKey)
            val isPromotional = it.tooltipType is TooltipType.Promotional
            // A blank stored tipId counts as a match, so a row written before any tipId existed
            // keeps its counts.
            val (existingUsedCount, existingLastTime) = when {
                existingTooltip == null -> 0 to 0L // if no tooltip, reset everything
                !isPromotional -> existingTooltip.numberOfTimesUsed to existingTooltip.lastTimeShown // if tooltip, carry on
                existingTooltip.tipId.isBlank() || existingTooltip.tipId == it.tipId -> existingTooltip.numberOfTimesUsed to existingTooltip.lastTimeShown // if promo tooltip and ids are the same, carry on
                else -> 0 to 0L // if promo tooltip and ids are different, reset everything
            }

            tooltipDb.upsert(
                TooltipDb(
                    id = dbKey,
                    tipId = it.tipId,
                    numberOfTimesUsed = existingUsedCount,
                    lastTimeShown = existingLastTime
                )
            )
        }
    }

    /**
     * A missing row maps to an empty tipId, count 0 and time 0, so callers treat the key as never
     * used.
     */
    private suspend fun getTooltipUsageFromDb(key: String) =
        with(tooltipDb.getTooltipDb(key)) {
            TooltipUsage(
                this?.tipId ?: "",
                this?.numberOfTimesUsed ?: 0,
                this?.lastTimeShown
                    ?: 0L
            )
        }

    private fun loadTooltipsForLanguage(language: String): List<Tooltip> {
        // Each tooltip from getAllTooltips is resolved for the language and logged.
        return getAllTooltips()
            .map { tooltip ->
                tooltipRemoteConfiguration.resolveTooltip(language, tooltip).also {
                    Timber.e("tooltip $it")
                }
            }
    }

    /**
     * Stops at the first event not yet done; an empty list returns true, so tooltips and events
     * with no dependencies are never blocked.
     */
    private suspend fun haveAllEventsBeenDone(events: List<TooltipEvent>): Boolean {
        return events.let {
            var allDone = true
            for (event in it) {
                if (!hasEventBeenDone(event)) {
                    allDone = false
                    break
                }
            }
            allDone
        }
    }
}
