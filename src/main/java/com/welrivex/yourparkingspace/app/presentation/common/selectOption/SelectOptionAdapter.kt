/*
 * Shows a list of selectable options in one shared row layout: payment methods, referral vouchers,
 * vehicles, season and site durations, cancellation reasons and monthly plans. The adapter keeps
 * its list in `options` and replaces it wholesale through `updateList`. Each bind draws the row
 * from the option's `isSelected` flag and also reads the next option's flag to pick its own
 * background. A click only passes the bound option to `clickAction`; nothing here changes
 * selection, so the caller must push a new list through `updateList` to redraw. Styled text comes
 * from the `getSpannedText` extension, which spans a substring of a string.
 */
package com.welrivex.yourparkingspace.app.presentation.common.selectOption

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
import com.welrivex.yourparkingspace.app.databinding.SelectOptionItemBinding
import com.welrivex.yourparkingspace.common.extensions.dpToPx
import com.welrivex.yourparkingspace.common.extensions.getSpannedText
import com.welrivex.yourparkingspace.common.extensions.setVisibility
import com.welrivex.yourparkingspace.domain.common.CancellationReasonOption
import com.welrivex.yourparkingspace.domain.common.MonthlyPlanOption
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.common.ReferralOption
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.common.SiteIdDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.models.voucher.VoucherType
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import unnamed.R
import unnamed.ThemeColors
import java.text.NumberFormat
import java.text.SimpleDateFormat

/**
 * `options` is read by position in `onBindViewHolder` and by neighbour lookup inside `bind`, so it
 * must always hold the list currently on screen.
 */
class SelectOptionAdapter(
    val options: MutableList<SelectionOption> = mutableListOf(),
    val clickAction: (SelectionOption) -> Unit
) : RecyclerView.Adapter<SelectOptionAdapter.OptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = SelectOptionItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position])
    }

    override fun getItemCount(): Int = options.size

    /**
     * The same list instance is cleared and refilled because `options` is a `val`. Every row is
     * then rebound, which is needed because a row's background depends on the selection of the row
     * below it.
     */
    fun updateList(newList: List<SelectionOption>) {
        options.clear()
        options.addAll(newList)
        notifyDataSetChanged()
    }

    inner class OptionViewHolder(
        val binding: SelectOptionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * One formatter per holder, using the default locale; it formats voucher expiry dates as
         * two-digit month, day and year.
         */
        private val dateFormat = SimpleDateFormat("MM/dd/yy")

        /**
         * Runs inside `with(context)`, so `getString` and `TextAppearanceSpan(this, …)` use the
         * row's context. Inside the `apply` blocks, `this` is the TextView, which is why
         * `this@with` is used there.
         */
        fun bind(option: SelectionOption) = with(binding.root.context) {
            binding.selectedIcon.setVisibility(option.isSelected, true)
            binding.root.setBackgroundResource(
                if (option.isSelected) ThemeColors.selectedRow else ThemeColors.unselectedRow
            )

            // This default comes from the row's own selection and may be overridden just below for
            // unselected rows.
            binding.optionBackground.setBackgroundResource(
                if (option.isSelected) R.drawable.yps_picker_divider else ThemeColors.optionButtonBackground
            )

            // An unselected row takes the selected background when the row below it is selected
            if (!option.isSelected &&
                bindingAdapterPosition != RecyclerView.NO_POSITION &&
                bindingAdapterPosition < options.size - 1
            ) {
                // The `NO_POSITION` and `size - 1` checks keep the `+ 1` lookup in range, so the
                // last row always keeps its default. Example: with four rows and row 2 selected,
                // row 1 gets the divider drawable and row 3 is skipped.
                binding.optionBackground.setBackgroundResource(
                    if (options[bindingAdapterPosition + 1].isSelected) {
                        R.drawable.yps_picker_divider
                    } else {
                        ThemeColors.optionButtonBackground
                    }
                )
            }

            // Holders are recycled across option types, so each type-specific view is shown for
            // its own type and hidden for all the others.
            binding.paymentLogo.setVisibility(option is PaymentOption)
            binding.vehicleRegView.setVisibility(option is VehicleOption)
            binding.referralIcon.setVisibility(option is ReferralOption)

            when (option) {
                is PaymentOption -> {
                    binding.paymentLogo.setImageResource(option.getLogo())
                    val paymentText = when (option.type) {
                        PaymentType.CARD -> option.card?.let {
                            // Only the last two characters of the expiry year are shown, so "2027"
                            // becomes "27".
                            getString(R.string.card_option_text, it.last4, it.expiryMonth, it.expiryYear.takeLast(2))
                        }
                        PaymentType.GOOGLE_PAY -> getString(R.string.google_pay_text)
                        PaymentType.PAYPAL -> getString(R.string.paypal_text)
                        else -> null
                    }
                    // A card's text styles only its "Card ending" part; the other methods style their whole name.
                    paymentText?.let {
                        val styledText = if (option.type == PaymentType.CARD) getString(R.string.card_option_span_text) else it
                        binding.optionText.text = it.getSpannedText(
                            styledText, TextAppearanceSpan(this, R.style.BookingSummaryValues)
                        )
                    }
                }

                is ReferralOption -> {
                    // A selected referral gets a filled accent badge; an unselected one gets an
                    // outlined badge.
                    binding.referralIcon.setBackgroundResource(
                        if (option.isSelected) ThemeColors.accent else R.drawable.outline_rect_2dc98a
                    )
                    binding.referralIcon.text = getReferralIconText(
                        voucher = option.voucher, isSelected = option.isSelected, currency = option.currency
                    )
                    val codeLabel = getString(R.string.code)
                    // A voucher with no expiry date shows the "immediate" string in place of a
                    // formatted date.
                    val codeValue = option.voucher.expiryDate?.let { dateFormat.format(it) }
                        ?: getString(R.string.immediate)
                    val uses = getString(R.string.uses)
                    // Usage is shown as used over limit, for example 3 used of 10 gives "3/10".
                    val usageValue = "${option.voucher.usages.used}/${option.voucher.usages.limit}"

                    var subData = option.voucher.code
                    // `NONE_VOUCHER` shows only its code. Any other voucher gets a second line of
                    // the form "code\nCode: date | Uses: used/limit", built from the localized
                    // labels.
                    if (option.voucher != Voucher.NONE_VOUCHER) {
                        subData =
                            "$subData\n$codeLabel: $codeValue | $uses: $usageValue"
                    }
                    val bodySpan = TextAppearanceSpan(this, R.style.BookingSummaryValues)
                    val detailSpan = TextAppearanceSpan(this, R.style.ReferralLabel)
                    val valueSpan = TextAppearanceSpan(this, R.style.ReferralValue)
                    binding.optionText.text = if (option.voucher == Voucher.NONE_VOUCHER) {
                        subData.getSpannedText(
                            option.voucher.code, bodySpan
                        )
                    } else {
                        // The code is styled as a body value, both labels use `ReferralLabel`, and
                        // the date and usage values use `ReferralValue`.
                        subData.getSpannedText(
                            option.voucher.code, bodySpan
                        ).getSpannedText(
                            codeLabel, detailSpan, false
                        ).getSpannedText(
                            codeValue, valueSpan, false
                        ).getSpannedText(
                            uses, detailSpan, false
                        ).getSpannedText(
                            usageValue, valueSpan, false
                        )
                    }
                }

                is VehicleOption -> {
                    val vehicle = option.vehicle
                    binding.vehicleRegView.vrn = vehicle.vrn
                    // The whole make-and-model text is styled; when the vehicle has none, the
                    // `no_make_model` string is used instead.
                    val makeModelText = vehicle.makeModelText ?: getString(R.string.no_make_model)
                    binding.optionText.text = makeModelText.getSpannedText(
                        makeModelText, TextAppearanceSpan(this, R.style.BookingSummaryValues)
                    )
                    // The "default" label appears only for the vehicle flagged as default.
                    binding.vehicleDefaultLabel.visibility =
                        if (!vehicle.default) View.GONE else View.VISIBLE
                }

                is SeasonDurationOption -> {
                    // The option id is used as the month count. An id of 1 uses the singular
                    // string; for example 3 formats the plural string with 3.
                    val durationText = if (option.id == 1) {
                        getString(R.string.month)
                    } else {
                        getString(R.string.months, option.id)
                    }
                    var discountText = getString(R.string.per_month_flat)
                    binding.optionText.apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        // Only the discount part of the combined string is styled; the duration
                        // text before it stays plain.
                        text = "$durationText $discountText".getSpannedText(
                            discountText, TextAppearanceSpan(this@with, R.style.BookingSummaryValues), false, false
                        )
                        // `dpToPx` turns the 28dp left inset into pixels, offsetting the centred
                        // text.
                        setPadding(28.dpToPx(), 0, 0, 0)
                    }
                }

                is SiteIdDurationOption -> {
                    binding.optionText.apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        text = option.text.getSpannedText(
                            option.text, TextAppearanceSpan(this@with, R.style.BookingSummaryValues)
                        )
                        setPadding(28.dpToPx(), 0, 0, 0)
                    }
                }

                is CancellationReasonOption -> {
                    // Cancellation reasons and monthly plans set plain text with no spans.
                    binding.optionText.text = option.text
                }

                is MonthlyPlanOption -> {
                    binding.optionText.text = option.text
                }

            }
            // The listener is set again on every bind so that it captures the option now bound to
            // this recycled holder.
            binding.root.setOnClickListener {
                clickAction.invoke(option)
            }
        }

        /**
         * Builds the two-line badge text. The first line is the voucher amount and the second is
         * the localized "off" string.
         */
        private fun getReferralIconText(
            voucher: Voucher, isSelected: Boolean, currency: Currency
        ): SpannableString {
            // STATIC vouchers are formatted as currency for the voucher's locale. PERCENT vouchers
            // are cut to an integer, so 12.5 shows as "12%".
            val value = when (voucher.type) {
                VoucherType.STATIC -> {
                    val currencyFormat = NumberFormat.getCurrencyInstance(currency.toJavaLocale())
                    // Pennies are only shown when the amount is not whole
                    currencyFormat.maximumFractionDigits = if (voucher.value.mod(1.0) > 0.0) 2 else 0
                    // For example, 5.0 has no remainder and is formatted with no decimals, while
                    // 5.5 is formatted with two decimals, with the symbol placed as the locale
                    // requires.
                    currencyFormat.format(voucher.value)
                }
                VoucherType.PERCENT -> "${voucher.value.toInt()}%"
            }
            val iconText = "$value\n${binding.root.context.getString(R.string.off)}"

            // The amount gets the `ReferralCodeValue` appearance. It is coloured white on a
            // selected, filled badge, and in the accent colour otherwise.
            var spannable = iconText.getSpannedText(
                value,
                listOf(
                    TextAppearanceSpan(binding.root.context, R.style.ReferralCodeValue),
                    ForegroundColorSpan(
                        if (isSelected) Color.WHITE
                        else ContextCompat.getColor(binding.root.context, ThemeColors.accent)
                    )
                )
            )

            spannable = spannable.getSpannedText(
                value,
                ForegroundColorSpan(
                    if (isSelected) Color.WHITE
                    else ContextCompat.getColor(binding.root.context, ThemeColors.secondaryText)
                ),
                false,
                false
            )
            return spannable
        }
    }
}
