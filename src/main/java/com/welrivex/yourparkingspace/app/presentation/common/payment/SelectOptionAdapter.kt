/*
 * Shows a selectable list of options (payment methods, referral vouchers, vehicles, season or site
 * durations, cancellation reasons) in a RecyclerView. The adapter keeps a mutable list of
 * SelectionOption values, and each row binds through OptionViewHolder.bind, which picks a layout
 * branch by the option's runtime type and builds styled text with spans. Row background, check
 * icon and divider colour follow each option's isSelected flag, and the divider also looks at the
 * next option in the list. A tap on a row hands the bound option to clickAction. updateList swaps
 * in a new list in place and rebinds every row.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.extensions.dpToPx
import com.welrivex.yourparkingspace.common.extensions.getSpannedText
import com.welrivex.yourparkingspace.common.extensions.setVisibility
import com.welrivex.yourparkingspace.common.extensions.spanSubText
import com.welrivex.yourparkingspace.databinding.OptionViewItemBinding
import com.welrivex.yourparkingspace.domain.common.CancellationReasonOption
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.common.ReferralOption
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.common.SiteIdDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.models.VoucherType
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import java.text.NumberFormat
import java.text.SimpleDateFormat

/**
 * The options list passed in is the backing store itself, so updateList clears and refills that
 * same instance.
 */
class SelectOptionAdapter(
    val options: MutableList<SelectionOption> = mutableListOf(),
    val clickAction: (SelectionOption) -> Unit
) :
    RecyclerView.Adapter<SelectOptionAdapter.OptionViewHolder>() {

    inner class OptionViewHolder(val binding: OptionViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * One formatter per holder, using the default locale, for voucher expiry dates as
         * two-digit month, day and year.
         */
        private val dateFormat = SimpleDateFormat("MM/dd/yy")

        /**
         * Wraps the formatted card text and styles the part that matches the card_option_span_text
         * string with BookingSummaryValues.
         */
        private fun getCardText(text: String): SpannableString {
            val span = TextAppearanceSpan(binding.root.context, R.style.BookingSummaryValues)

            return binding.root.context.getString(R.string.card_option_span_text).run {
                text.getSpannedText(this, span)
            }
        }

        /**
         * Every type-specific view's visibility is set on each bind, so a recycled row never keeps
         * the logo, plate or referral badge of the option it showed before.
         */
        fun bind(option: SelectionOption) {
            binding.run {
                val context = root.context

                selectedIcon.setVisibility(option.isSelected, true)

                root.setBackgroundResource(if (option.isSelected) R.color.primary1449D69D else R.color.white)

                divider.setBackgroundResource(
                    if (option.isSelected) R.drawable.yps_picker_divider
                    else R.color.neutralE8EFF3
                )

                // An unselected row whose next row is selected also gets the picker divider, so
                // the line above a selected item is highlighted too. For three options with index
                // 1 selected, rows 0 and 1 get the picker divider and row 2 gets the neutral
                // colour. The bounds check stops the last row, or a holder with no position, from
                // reading past the end of options.
                if (!option.isSelected && bindingAdapterPosition != RecyclerView.NO_POSITION && bindingAdapterPosition < options.size - 1) {
                    divider.setBackgroundResource(
                        if (options[bindingAdapterPosition + 1].isSelected) R.drawable.yps_picker_divider
                        else R.color.neutralE8EFF3
                    )
                }

                paymentLogo.setVisibility(option is PaymentOption)
                vehicleRegView.setVisibility(option is VehicleOption)
                referralIcon.setVisibility(option is ReferralOption)

                when {
                    option is PaymentOption -> {
                        paymentLogo.setImageResource(option.logo)

                        when (option.type) {
                            PaymentType.CARD -> {
                                // A card option with no card data leaves titleTv unchanged.
                                option.card?.let {
                                    val fullText =
                                        context.getString(
                                            R.string.card_option_text,
                                            it.last4,
                                            it.expiryMonth,
                                            it.expiryYear
                                        )

                                    titleTv.text = getCardText(fullText)
                                }
                            }

                            PaymentType.GOOGLE_PAY -> {
                                val text = context.getString(R.string.google_pay_text)

                                val span =
                                    TextAppearanceSpan(
                                        binding.root.context,
                                        R.style.BookingSummaryValues
                                    )
                                // The whole label is both the text and the part to style, so the
                                // full string takes BookingSummaryValues.
                                titleTv.text = text.getSpannedText(text, span)
                            }

                            PaymentType.PAYPAL -> {
                                val text = context.getString(R.string.paypal_text)

                                val span =
                                    TextAppearanceSpan(
                                        binding.root.context,
                                        R.style.BookingSummaryValues
                                    )
                                titleTv.text = text.getSpannedText(text, span)
                            }
                            else -> {}
                        }
                    }

                    option is ReferralOption -> {
                        referralIcon.setBackgroundResource(if (option.isSelected) R.color.primary2DC98A else R.drawable.outline_rect_2dc98a)
                        referralIcon.text =
                            getReferralIconText(option.voucher, option.isSelected, option.currency)

                        val expiryLabel = context.getString(R.string.referral_code_expiry_label)
                        // A voucher with no expiry date shows the no-expiry string in place of a
                        // formatted date.
                        val expiry =
                            option.voucher.expiryDate?.let { date -> dateFormat.format(date) }
                                ?: context.getString(R.string.referral_code_no_expiry_label)
                        val usageLabel = context.getString(R.string.referral_code_usage_label)
                        val usageValue =
                            "${option.voucher.usages.used}/${option.voucher.usages.limit}"

                        val titleText =
                            option.voucher.run {
                                val referralCode = code

                                // The NONE_VOUCHER sentinel shows just its code on one line. Any
                                // other voucher gets a second line, for example "ABC\nExpiry:
                                // 01/31/25 | Usage: 1/5".
                                if (this != Voucher.NONE_VOUCHER)
                                    "$referralCode\n$expiryLabel: $expiry | $usageLabel: $usageValue"
                                else referralCode
                            }

                        val valuesSpan = TextAppearanceSpan(context, R.style.BookingSummaryValues)
                        val titleSpan = TextAppearanceSpan(context, R.style.ReferralLabel)
                        val subtitleSpan = TextAppearanceSpan(context, R.style.ReferralValue)

                        // Both branches style the code with BookingSummaryValues. Real vouchers
                        // also style each label and each value on the second line with separate
                        // spans.
                        titleTv.text = if (option.voucher == Voucher.NONE_VOUCHER) {
                            titleText.getSpannedText(option.voucher.code, valuesSpan)
                        } else {
                            titleText.getSpannedText(option.voucher.code, valuesSpan)
                                .spanSubText(expiryLabel, titleSpan)
                                .spanSubText(expiry, subtitleSpan)
                                .spanSubText(usageLabel, titleSpan)
                                .spanSubText(usageValue, subtitleSpan)
                        }
                    }

                    option is VehicleOption -> {
                        val vehicle = option.vehicle
                        // Besides the plate, the title shows make and model, or a placeholder
                        // string when makeModelText is null.
                        vehicleRegView.vrn = vehicle.vrn
                        val text = vehicle.makeModelText
                            ?: context.getString(R.string.unknown_make_model_text)

                        val span =
                            TextAppearanceSpan(binding.root.context, R.style.BookingSummaryValues)
                        titleTv.text = text.getSpannedText(text, span)

                        // The default badge shows only for the vehicle marked as default.
                        vehicleDefaultLabel.visibility =
                            if (vehicle.default) View.VISIBLE else View.GONE
                    }

                    option is SeasonDurationOption -> {
                        // A duration id of 1 reads as monthly. Any other id is passed as the
                        // format argument of the longer-duration string, so an id of 3 is placed
                        // into that template.
                        val frequencyText =
                            if (option.id == 1) context.getString(
                                R.string.billing_frequency_monthly_text
                            ) else
                                context.getString(
                                    R.string.billing_frequency_longer_duration_text,
                                    option.id
                                )

                        val rollingText =
                            context.getString(R.string.billing_frequency_rolling_text)

                        val fullText = "$frequencyText $rollingText"

                        val span =
                            TextAppearanceSpan(context, R.style.BookingSummaryValues)

                        titleTv.gravity = Gravity.CENTER_HORIZONTAL

                        // Only the rolling-billing part of the combined string takes the
                        // BookingSummaryValues span.
                        titleTv.text = fullText.getSpannedText(rollingText, span)

                        // Duration rows centre their title and add a left inset of 28.dpToPx().
                        titleTv.setPadding(28.dpToPx(), 0, 0, 0)
                    }

                    option is SiteIdDurationOption -> {
                        val span =
                            TextAppearanceSpan(context, R.style.BookingSummaryValues)

                        titleTv.gravity = Gravity.CENTER_HORIZONTAL

                        titleTv.text = option.text.getSpannedText(option.text, span)

                        titleTv.setPadding(28.dpToPx(), 0, 0, 0)
                    }

                    option is CancellationReasonOption -> {
                        // Cancellation reasons show their plain text with no span.
                        titleTv.text = option.text
                    }
                }

                // The listener is set again on every bind, so a recycled row reports the option it
                // currently shows.
                root.setOnClickListener { clickAction(option) }
            }
        }

        /**
         * Builds the two-line discount badge: the voucher amount on top and the off label below,
         * coloured white when selected and brand colours otherwise.
         */
        private fun getReferralIconText(
            voucher: Voucher,
            isSelected: Boolean,
            currency: Currency
        ): SpannableString {
            // The when is used as a value with no else, so a new VoucherType constant needs its
            // own branch here.
            val referralValue = when (voucher.type) {
                VoucherType.STATIC -> {
                    // Static vouchers are formatted as money in the currency's locale.
                    NumberFormat.getCurrencyInstance(currency.locale)
                        .apply {
                            // Only show decimals when the value has a fractional part
                            maximumFractionDigits =
                                if (voucher.value.mod(1.0) > 0.0) 2 else 0
                        }
                        .format(voucher.value)
                }

                // Percent values are truncated, not rounded: 12.7 shows as "12%".
                VoucherType.PERCENT -> "${voucher.value.toInt()}%"
            }

            binding.root.run {
                val offLabel = context.getString(R.string.referral_code_off_text)

                val fullText = "$referralValue\n$offLabel"

                val reducedSize = TextAppearanceSpan(context, R.style.ReferralCodeValue)
                val percentColor =
                    if (isSelected) Color.WHITE
                    else ContextCompat.getColor(context, R.color.primary2DC98A)
                val percentColorSpan = ForegroundColorSpan(percentColor)

                val offLabelColor =
                    if (isSelected) Color.WHITE
                    else ContextCompat.getColor(context, R.color.primary101921)
                val offLabelColorSpan = ForegroundColorSpan(offLabelColor)

                // The voucher amount gets the smaller ReferralCodeValue style plus the amount
                // colour. The second call then applies the off-label colour span with two extra
                // flags. Its exact effect depends on getSpannedText, which is defined outside this
                // class.
                return fullText.getSpannedText(referralValue, listOf(reducedSize, percentColorSpan))
                    .getSpannedText(referralValue, offLabelColorSpan, false, false)
            }
        }
    }

    /**
     * A full reset: each row is rebound, which also redraws every divider that depends on its
     * neighbour's selection.
     */
    fun updateList(newList: List<SelectionOption>) {
        options.clear()
        options.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        // The row is not attached to the parent at inflation, because the RecyclerView adds it
        // itself.
        val binding =
            OptionViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // Positions map directly to indices in options.
        holder.bind(options[position])
    }

    override fun getItemCount() = options.size
}
