/*
 * Lays out a vertical site-ID time picker: a title, a tab selector, a duration view and three
 * time-selector groups, of which setState leaves exactly one group visible for each State. Callers
 * wire callbacks through setListeners and push display text through setNowDuration, setNowTimes,
 * setEarlierLaterTimes and setSiteIdType. setError marks only the groups visible when it runs, so
 * it should follow setState for the error to reach the shown group.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.extensions.spanSubText
import com.welrivex.yourparkingspace.databinding.SiteIdViewBinding
import com.welrivex.yourparkingspace.domain.models.SpaceDetails.SpaceType

class SiteIdView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {
    /**
     * Inflated with this view as parent, so the layout's children go straight into this
     * LinearLayout; declared above init so it already exists when init configures the selectors.
     */
    val binding = SiteIdViewBinding.inflate(LayoutInflater.from(context), this)

    enum class State {
        ONLY_NOW,
        ONLY_NOW_MORE_THAN_24,
        NOW,
        NOW_MORE_THAN_24,
        EARLIER,
        LATER,
        EARLIER_LATER,
    }

    /**
     * Joins the now and today labels on two lines and passes the title to spanSubText with the
     * HourlyPickerTimeText appearance, giving the first line its own style.
     */
    private fun getSiteIdNowPickerText(): SpannableString {
        val outTitle = context.getString(R.string.now_label)
        val outSubtext = context.getString(R.string.today_label)
        return "$outTitle\n$outSubtext".spanSubText(
            outTitle,
            TextAppearanceSpan(context, R.style.HourlyPickerTimeText),
        )
    }

    private fun setupHourlySelectorView() {
        val siteIdNowPickerText = getSiteIdNowPickerText()
        // Both ends start with the same now/today text; setNowDuration later replaces the end with
        // the computed end time.
        binding.durationTimeSelectors.setTimes(siteIdNowPickerText, siteIdNowPickerText)
    }

    fun setError(errorText: String?) {
        // Duration view
        binding.durationView.setError(errorText)

        // Error message
        binding.errorMessage.text = errorText
        // Only null hides the message; an empty string still counts as an error and keeps it
        // shown.
        binding.errorMessage.isVisible = errorText != null

        // Time pickers
        listOf(
            binding.durationTimeSelectors,
            binding.nowTimeSelectors,
            binding.earlierLaterTimeSelectors,
        ).forEach { view ->
            if (view.isVisible) {
                view.setErrorState(errorText != null)
            }
        }
    }

    fun setListeners(
        durationAction: () -> Unit,
        nowTimePickerAction: (isStart: Boolean) -> Unit,
        earlierLaterTimePickerAction: (isStart: Boolean) -> Unit,
        tabChangeAction: (isNow: Boolean) -> Unit,
    ) {
        binding.durationView.setOnClickListener { durationAction() }
        binding.nowTimeSelectors.setListener(nowTimePickerAction)
        binding.earlierLaterTimeSelectors.setListener(earlierLaterTimePickerAction)
        // Reports true only when the checked id is nowTab; any other id, such as earlierLaterTab,
        // reports false.
        binding.tabSelector.setOnCheckedChangeListener { _, checkedId ->
            tabChangeAction(checkedId == R.id.nowTab)
        }
    }

    init {
        orientation = VERTICAL

        // Duration mode gets a fixed, plain end time, now mode an underlined but fixed end, and
        // earlier/later mode an end the user can pick.
        binding.durationTimeSelectors.setViewState(endSelectable = false, endUnderlined = false)
        binding.nowTimeSelectors.setViewState(endSelectable = false, endUnderlined = true)
        binding.earlierLaterTimeSelectors.setViewState(endSelectable = true, endUnderlined = true)

        setupHourlySelectorView()
    }

    fun setNowDuration(duration: String, endPickerText: SpannableString) {
        binding.durationView.setDuration(duration)
        binding.durationTimeSelectors.setEndTime(endPickerText)
    }

    fun setSiteIdType(type: SpaceType) {
        val text = when (type) {
            SpaceType.SITE_ID_NOW_EARLIER -> R.string.site_id_selector_earlier_label
            SpaceType.SITE_ID_NOW_LATER -> R.string.site_id_selector_later_label
            SpaceType.SITE_ID_NOW_EARLIER_LATER -> R.string.site_id_selector_earlier_later_label
            else -> null
        }
        // Types other than the three earlier/later variants leave the tab with an empty label.
        binding.earlierLaterTab.text = text?.let { context.getString(it) } ?: ""
    }

    /**
     * For example NOW_MORE_THAN_24 shows title and tabs, checks nowTab, shows durationView and
     * nowTimeSelectors and hides the other two groups, while EARLIER checks earlierLaterTab and
     * shows only earlierLaterTimeSelectors below the tabs.
     */
    fun setState(state: State) {
        binding.title.isVisible = when (state) {
            State.ONLY_NOW, State.ONLY_NOW_MORE_THAN_24 -> false
            else -> true
        }
        binding.tabSelector.isVisible = when (state) {
            State.ONLY_NOW, State.ONLY_NOW_MORE_THAN_24 -> false
            else -> true
        }
        when (state) {
            State.ONLY_NOW, State.ONLY_NOW_MORE_THAN_24, State.NOW, State.NOW_MORE_THAN_24 ->
                binding.nowTab.isChecked = true
            else -> binding.earlierLaterTab.isChecked = true
        }
        binding.durationView.isVisible = when (state) {
            State.ONLY_NOW, State.ONLY_NOW_MORE_THAN_24, State.NOW, State.NOW_MORE_THAN_24 -> true
            else -> false
        }
        binding.durationTimeSelectors.isVisible = when (state) {
            State.ONLY_NOW, State.NOW -> true
            else -> false
        }
        binding.nowTimeSelectors.isVisible = when (state) {
            State.ONLY_NOW_MORE_THAN_24, State.NOW_MORE_THAN_24 -> true
            else -> false
        }
        binding.earlierLaterTimeSelectors.isVisible = when (state) {
            State.EARLIER, State.LATER, State.EARLIER_LATER -> true
            else -> false
        }
    }

    fun setEarlierLaterTimes(start: SpannableString, end: SpannableString) {
        binding.earlierLaterTimeSelectors.setTimes(start, end)
    }

    fun setNowTimes(start: SpannableString, end: SpannableString) {
        binding.nowTimeSelectors.setTimes(start, end)
    }
}
