/*
 * Shows a booking's price breakdown: the amount paid, the updated total, the service fee and the
 * resulting amount due or credited, plus a referral-code prompt. bindRentalType must run before
 * showPriceBreakdown, because it creates the locale currency format that every amount uses.
 * Calling showPriceBreakdown first throws, since priceFormat is lateinit. The loading setters
 * toggle placeholders independently of the bound values.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.welrivex.yourparkingspace.domain.models.RentalType
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import unnamed.DrawableResources
import unnamed.PriceBreakdownBinding
import unnamed.StringResources
import unnamed.TextAppearanceStyles
import unnamed.normalizeAmount
import unnamed.setSpansAroundSubText

class PriceBreakdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = PriceBreakdownBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var rentalType: RentalType
    private lateinit var redeemCodeAction: () -> Unit
    /**
     * Created in bindRentalType for the given locale, so all amounts share that locale's currency
     * symbol and grouping.
     */
    private lateinit var priceFormat: NumberFormat

    init {
        binding.root.setBackgroundResource(DrawableResources.priceBreakdownBackground)

        // strikes the text through
        binding.strikeThroughLabel.apply {
            // Or-ing the flag keeps any paint flags already set on the label.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        binding.redeemCodeTv.text = haveReferralCodeText
        binding.redeemCodeTv.setOnClickListener(this::onRedeemCodeClicked)

    }

    /**
     * Rebuilt on each read, with a newline between the prompt and the redeem-code text so they sit
     * on separate lines; the link appearance and underline spans are handed to
     * setSpansAroundSubText for the code part.
     */
    private val haveReferralCodeText: SpannableString
        get() {
            val actionString = context.getString(StringResources.haveReferralCode)
            val codeString = context.getString(StringResources.redeemCode)
            val fullString = "$actionString\n$codeString"
            val spans = listOf(
                TextAppearanceSpan(context, TextAppearanceStyles.link),
                UnderlineSpan()
            )
            return setSpansAroundSubText(fullString, codeString, spans, false)
        }

    private fun onRedeemCodeClicked(view: View) {
        // Without this check, a tap before any action is assigned would throw
        // UninitializedPropertyAccessException; instead it does nothing.
        if (::redeemCodeAction.isInitialized) redeemCodeAction.invoke()
    }

    fun setServiceFeeInfoClickLister(serviceFeeInfoClickLister: () -> Unit) {
        binding.serviceFeeInfo.setOnClickListener { serviceFeeInfoClickLister.invoke() }
    }

    fun bindRentalType(
        type: RentalType,
        intervalCount: Int = 1,
        isEditing: Boolean,
        locale: Locale
    ) {
        this.rentalType = type
        priceFormat = NumberFormat.getCurrencyInstance(locale)

        // Branch order matters: editing wins over everything, then hourly, then the interval
        // count; e.g. a monthly booking with intervalCount 3 that is not being edited gets the
        // multiple-intervals label.
        val intervalLabelResId = when {
            isEditing -> StringResources.priceLabelEditing
            type == RentalType.HOURLY -> StringResources.priceLabelHourly
            intervalCount == 1 -> StringResources.priceLabelSingleInterval
            else -> StringResources.priceLabelMultipleIntervals
        }

        binding.intervalLabel.text = context?.getString(intervalLabelResId)

        // Updated-total rows appear only while editing and discount rows only when not, so the two
        // sets are never visible together.
        binding.updatedTotalLabel.isVisible = isEditing
        binding.updateTotalTv.isVisible = isEditing

        binding.rentalTypeTv.text = context?.getString(
            when (type) {
                RentalType.MONTHLY -> StringResources.rentalTypeMonthly
                RentalType.HOURLY -> StringResources.rentalTypeHourly
            }
        )

        binding.discountLabel.isVisible = !isEditing
        binding.discountTv.isVisible = !isEditing
    }

    fun showPriceBreakdown(
        pricePaid: Double,
        updatedTotal: Double,
        serviceFee: Double
    ) {

        binding.pricePaidTv.text = priceFormat.format(pricePaid)
        binding.updateTotalTv.text = priceFormat.format(updatedTotal)
        binding.serviceFeeTv.text = priceFormat.format(serviceFee)

        // Example: pricePaid 25, updatedTotal 30 and serviceFee 1.5 give 6.5 before
        // normalizeAmount, shown as an amount due; with updatedTotal 20 and fee 1 the result is
        // -4, a credit.
        val difference = (updatedTotal - pricePaid + serviceFee)
            .normalizeAmount()

        val isCredit = difference < 0

        binding.differenceLabel.text =
            context?.getString(if (isCredit) StringResources.differenceCredit else StringResources.differenceDue)
        // The label carries the sign, so the amount is shown without a minus sign.
        binding.differenceTv.text = priceFormat.format(abs(difference))

    }

    fun setTotalPriceLoadingState(loading: Boolean) {
        binding.totalPriceLoading.setLoading(loading)
    }

    fun setPriceAndServiceFeeLoading(loading: Boolean) {
        arrayOf(
            binding.pricePaidLoading,
            binding.serviceFeeLoading
        ).forEach { it.setLoading(loading) }
    }

    fun setUpdatedTotalLoading(loading: Boolean) {
        binding.updatedTotalLoading.setLoading(loading)
    }
}
