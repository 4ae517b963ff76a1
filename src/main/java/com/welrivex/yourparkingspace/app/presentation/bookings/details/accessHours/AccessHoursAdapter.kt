/*
 * Shows a list of DisplayAccessTimes as RecyclerView rows, one per entry, and highlights the row
 * whose recursOn equals dayOfTheWeekName. The adapter builds one AccessHoursItem per entry when it
 * is constructed, pairing each entry with an optional divider drawable. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder passes the matching item to the holder's bind.
 * Holders are recycled, so each one saves its layout's original styling when created. bind then
 * either applies the highlight or restores that styling, so a reused row does not keep the
 * highlight from a row it showed earlier.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.accessHours

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.AccessHoursItemsBinding
import com.welrivex.yourparkingspace.app.util.getTimeDiffBtwTimeString
import com.welrivex.yourparkingspace.common.extensions.dayOfTheWeekName
import com.welrivex.yourparkingspace.domain.models.DisplayAccessTimes

class AccessHoursAdapter(private val accessHours: List<DisplayAccessTimes> = ArrayList()) :
    RecyclerView.Adapter<AccessHoursAdapter.AccessHoursViewHolder>() {
    // Today's row and the row just before it get the highlighted bottom divider
    private val items: List<AccessHoursItem> = accessHours.mapIndexed { idx, accessInfoItem ->
        val nextItem = accessHours.getOrNull(idx + 1)?.recursOn ?: ""

        // Past the last entry getOrNull gives null, so the final row can only match through its
        // own recursOn. For example, with rows Mon, Tue, Wed and dayOfTheWeekName equal to Tue,
        // index 0 matches through its next item and index 1 through its own, while index 2 keeps a
        // null divider background.
        if (nextItem == dayOfTheWeekName || (accessInfoItem.recursOn ?: "") == dayOfTheWeekName) {
            AccessHoursItem(accessInfoItem, R.drawable.selected_access_info_background)
        } else {
            AccessHoursItem(accessInfoItem)
        }
    }

    class AccessHoursViewHolder(val binding: AccessHoursItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Original styling is read right after inflation, before any bind changes it, so bind's
         * else branch can undo a highlight left from an earlier position. The constant state is
         * kept so each restore builds a fresh drawable instead of sharing one instance.
         */
        private val defaultRootBackground = binding.root.background?.constantState
        private val defaultDayColors = binding.dayOfTheWeek.textColors
        private val defaultHoursColors = binding.hours.textColors
        private val defaultHoursTypeface = binding.hours.typeface
        private val defaultHoursTextSize = binding.hours.textSize
        private val defaultDividerBackground = binding.bottomDivider.background

        fun bind(item: AccessHoursItem) {
            val context = binding.root.context

            with(binding) {
                with (item) {
                    dayOfTheWeek.text = accessTimes.recursOn.orEmpty()
                    // The text is set only when both start and end exist. Otherwise it is cleared
                    // to null so a recycled row does not show old hours.
                    hours.text = if (
                        accessTimes.start != null && accessTimes.end != null
                    ) {
                        getTimeDiffBtwTimeString(
                            context,
                            accessTimes.start!!,
                            accessTimes.end!!
                        )
                    } else { null }

                    if ((accessTimes.recursOn ?: "") == dayOfTheWeekName) {
                        binding.root.setBackgroundColor(context.getColor(com.welrivex.yourparkingspace.R.color.primary142DC98A))
                        binding.dayOfTheWeek.setTextColor(context.getColor(com.welrivex.yourparkingspace.R.color.primary1DA970))
                        binding.hours.setTextAppearance(com.welrivex.yourparkingspace.R.style.TextAppearance_Yps_Body_Bold)
                        binding.hours.setTextColor(context.getColor(com.welrivex.yourparkingspace.R.color.primary1DA970))
                    } else {
                        binding.root.background = defaultRootBackground?.newDrawable()
                        binding.dayOfTheWeek.setTextColor(defaultDayColors)
                        // setTextAppearance in the highlight branch changes typeface and size, so
                        // both are reset here along with the colours. textSize was saved in
                        // pixels, hence COMPLEX_UNIT_PX.
                        binding.hours.typeface = defaultHoursTypeface
                        binding.hours.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultHoursTextSize)
                        binding.hours.setTextColor(defaultHoursColors)
                    }
                    // When bottomViewBackground is null, the divider gets its original
                    // background back.
                    bottomViewBackground?.let { bottomViewBg ->
                        bottomDivider.setBackgroundResource(bottomViewBg)
                    } ?: run { bottomDivider.background = defaultDividerBackground }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: AccessHoursViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessHoursViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the row view itself, while passing
        // parent still lets the layout params be resolved.
        val binding = AccessHoursItemsBinding.inflate(layoutInflater, parent, false)

        return AccessHoursViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // This equals items.size, since mapIndexed yields one item per entry.
        return accessHours.size
    }

    /**
     * bottomViewBackground holds a drawable resource id for the bottom divider.
     */
    data class AccessHoursItem(val accessTimes: DisplayAccessTimes, val bottomViewBackground: Int? = null)
}
