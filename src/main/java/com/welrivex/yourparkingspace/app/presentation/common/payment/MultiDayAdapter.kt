/*
 * Shows parking sessions in a RecyclerView list. Each row shows the session's duration, its price
 * or a loading state, any error message, and an hourly selector with start and end text. List
 * updates are diffed through an AsyncDifferConfig keyed on sessionId. The first row is styled as
 * the primary session. Remove and picker taps go back to the caller through the two constructor
 * callbacks. Date and currency formats are built once from the locale and shared by every holder.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.extensions.dpToPx
import com.welrivex.yourparkingspace.common.extensions.getSpannedText
import com.welrivex.yourparkingspace.databinding.MultiDaySessionItemBinding
import com.welrivex.yourparkingspace.utils.durationText
import com.welrivex.yourparkingspace.utils.getDateText
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * removeAction gets the tapped row's sessionId; pickerAction gets the bound session and the
 * selector's Boolean as updateStart.
 */
class MultiDayAdapter(
    locale: Locale = Locale.UK,
    private val removeAction: (sessionId: Int) -> Unit,
    private val pickerAction: (session: ConfirmPayViewModel.ParkingSession, updateStart: Boolean) -> Unit
) : ListAdapter<ConfirmPayViewModel.ParkingSession, MultiDayAdapter.MultiDayViewHolder>(
    AsyncDifferConfig.Builder(DIFF_CALLBACK).build()
) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConfirmPayViewModel.ParkingSession>() {
            // Identity is the sessionId alone, so a session whose times or price change counts as
            // the same row and gets a content update.
            override fun areItemsTheSame(
                oldItem: ConfirmPayViewModel.ParkingSession,
                newItem: ConfirmPayViewModel.ParkingSession
            ) = oldItem.sessionId == newItem.sessionId

            // Uses the session's equals, so any differing field marks the row for a rebind.
            override fun areContentsTheSame(
                oldItem: ConfirmPayViewModel.ParkingSession,
                newItem: ConfirmPayViewModel.ParkingSession
            ) = oldItem == newItem
        }
    }

    /**
     * HH:mm gives 24-hour time such as 14:05.
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", locale)
    private val hourlyFormat: SimpleDateFormat = SimpleDateFormat("d MMM yyyy", locale)
    /**
     * For the default Locale.UK this prints pounds, for example 12.5 becomes £12.50.
     */
    private val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(locale)

    override fun onBindViewHolder(holder: MultiDayViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MultiDayViewHolder(
        MultiDaySessionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    inner class MultiDayViewHolder(val binding: MultiDaySessionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Joins the duration label and the duration text with a newline, then passes the result to
        // getSpannedText with that newline and a DurationText span.
        private fun getDurationText(start: Date, end: Date): SpannableString {
            val ctx = binding.root.context

            return ctx.getString(R.string.duration_label)
                .plus("\n").plus(durationText(ctx, start, end))
                .getSpannedText(
                    "\n",
                    TextAppearanceSpan(ctx, R.style.DurationText),
                    false
                )
        }

        private fun getPickerText(date: Date): SpannableString {
            val ctx = binding.root.context
            val largeSpan = TextAppearanceSpan(ctx, R.style.HourlyPickerText)
            // Puts the time on the first line and the date text in hourlyFormat below it, styled
            // by getSpannedText with the HourlyPickerText span.
            return timeFormat.format(date).plus("\n")
                .plus(getDateText(ctx, date, dateFormat = hourlyFormat))
                .getSpannedText("\n", largeSpan, true, false)
        }

        fun bind(session: ConfirmPayViewModel.ParkingSession) = binding.run {
            // The price group and the error message are toggled oppositely, so exactly one of them
            // shows.
            priceGroup.isVisible = !session.hasError
            durationTv.text = getDurationText(session.start, session.end)
            // A null price leaves the text null, so no amount is shown.
            priceTotal.text = session.price?.toDouble()?.let { currencyFormat.format(it) }
            priceTotalLoading.setLoading(session.priceLoading)

            errorMessage.apply {
                isVisible = session.hasError
                text = session.getErrorText(root.context)
            }

            // The first session is the primary one: less top padding, no label and no remove button.
            val isFirst = bindingAdapterPosition == 0
            // Padding, visibility and the listener are set on every bind because a recycled holder
            // can move between the first and later positions.
            root.setPadding(0, dpToPx(if (isFirst) 8 else 16), 0, 0)
            additionalSessionLabel.isVisible = !isFirst
            removeButton.isVisible = !isFirst
            // The listener captures this bind's sessionId, so a recycled holder removes the
            // session it currently shows.
            removeButton.setOnClickListener { removeAction(session.sessionId) }

            hourlySelector.run {
                // The third flag carries the session's error state; the first two are always true
                // here.
                setViewState(true, true, session.hasError)

                // The selector's Boolean is forwarded as updateStart with the session bound at
                // this time.
                setListener {
                    pickerAction(session, it)
                }

                setTimes(
                    getPickerText(session.start),
                    getPickerText(session.end)
                )
            }
        }
    }
}
