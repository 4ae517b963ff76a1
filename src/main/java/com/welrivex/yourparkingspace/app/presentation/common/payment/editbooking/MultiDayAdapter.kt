/*
 * Displays parking sessions in a RecyclerView, one card per session, showing its duration, its
 * price or an error, and a start and end time selector. Lists handed to the ListAdapter are diffed
 * off the main thread, and each bound row reads its session through getItem. The first row is the
 * main session and has no remove control. Taps go out through removeAction with the session id and
 * through pickerAction with the session and the selector's Boolean. All holders share the
 * formatters built from the constructor locale.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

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
import com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking.EditBookingViewModel.ParkingSession
import com.welrivex.yourparkingspace.common.extensions.dpToPx
import com.welrivex.yourparkingspace.common.extensions.getSpannedText
import com.welrivex.yourparkingspace.databinding.MultiDaySessionItemBinding
import com.welrivex.yourparkingspace.utils.durationText
import com.welrivex.yourparkingspace.utils.getDateText
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MultiDayAdapter(locale: Locale = Locale.UK,
                      private val removeAction: (sessionId: Int) -> Unit,
                      private val pickerAction: (session: ParkingSession, startTime: Boolean) -> Unit)
    : ListAdapter<ParkingSession, MultiDayAdapter.MultiDayViewHolder>(AsyncDifferConfig.Builder(DIFF_CALLBACK).build()) {

    companion object {
        /**
         * Rows are matched by sessionId, so an edited session updates its own row. A row is
         * rebound only when equals reports a change in the session.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ParkingSession>() {
            override fun areItemsTheSame(
                oldItem: ParkingSession,
                newItem: ParkingSession
            ): Boolean =
                oldItem.sessionId == newItem.sessionId

            override fun areContentsTheSame(
                oldItem: ParkingSession,
                newItem: ParkingSession
            ): Boolean =
                oldItem == newItem
        }
    }

    /**
     * These formatters belong to the adapter and are shared by every holder. They are used only
     * while binding rows.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", locale)
    private val hourlyFormat = SimpleDateFormat("d MMM yyyy", locale)
    /**
     * The currency and its symbol follow the locale. With the default Locale.UK, 4.5 formats as
     * "£4.50".
     */
    private val currencyFormat = NumberFormat.getCurrencyInstance(locale)

    override fun onBindViewHolder(holder: MultiDayViewHolder, position: Int) {
        getItem(position).let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiDayViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = MultiDaySessionItemBinding.inflate(inflater, parent, false)
        return MultiDayViewHolder(binding)
    }

    inner class MultiDayViewHolder(
        val binding: MultiDaySessionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Builds two lines, the duration label and then the text durationText gives for start to
         * end. Both go to getSpannedText with the newline as separator and the DurationText
         * appearance.
         */
        private fun getDurationText(formattedStartTime: Date, endDate: Date): SpannableString {
            val context = binding.root.context
            val durationLabel = context.getString(R.string.duration_label)

            return getSpannedText(
                "$durationLabel\n${durationText(context, formattedStartTime, endDate)}",
                "\n",
                TextAppearanceSpan(context, R.style.DurationText),
                false
            )
        }

        /**
         * Each picker label has two lines: the time in 24-hour form, such as "09:30", and below it
         * the date formatted with hourlyFormat through getDateText.
         */
        private fun getPickerText(date: Date): SpannableString {
            val context = binding.root.context
            val span = TextAppearanceSpan(context, R.style.HourlyPickerText)

            val startText = timeFormat.format(date)
            val endText = context.getDateText(date, format = hourlyFormat)
            return getSpannedText("$startText\n$endText", "\n", span, true, false)
        }

        fun bind(session: ParkingSession) = with(binding) {
            // The price and the error message swap visibility on hasError. The error text is set
            // even while it is hidden.
            priceGroup.isVisible = session.hasError.not()

            durationTv.text = getDurationText(session.start, session.end)

            // A null price clears the old text instead of leaving a stale total from a recycled
            // view.
            priceTotal.text = session.price?.toDouble()?.let { currencyFormat.format(it) }

            priceTotalLoading.setLoading(session.priceLoading)

            errorMessage.isVisible = session.hasError
            errorMessage.text = session.getErrorText(root.context)

            // The position is read at bind time. Index 0 gets 8dp of top padding and no
            // additional-session label or remove button, and every later row gets 16dp.
            val isTopItem = bindingAdapterPosition == 0
            root.setPadding(0, (if(isTopItem) 8 else 16).dpToPx(), 0, 0)

            additionalSessionLabel.isVisible = !isTopItem
            removeButton.isVisible = !isTopItem

            // The listeners are replaced on every bind, so each click reports the session that is
            // currently bound, not the one bound to a recycled view.
            removeButton.setOnClickListener { removeAction(session.sessionId) }

            hourlySelector.setViewState(true, true, session.hasError)

            hourlySelector.setListener {
                pickerAction(session, it)
            }

            hourlySelector.setTimes(
                getPickerText(session.start),
                getPickerText(session.end)
            )


        }
    }
}
