/*
 * Wraps a payment type, an optional saved card and a selection flag as a selectable option that
 * can be put in a Parcel. The logo drawable id is fixed at construction from the type. The from
 * function builds options from a PaymentMethod. writeToParcel and CREATOR handle the fields in the
 * same order.
 */
package com.welrivex.yourparkingspace.domain.common

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import unnamed.CardBrands

class PaymentOption(
    override val id: Int,
    override var isSelected: Boolean,
    val type: PaymentType,
    val card: Card? = null
) : SelectionOption(id, isSelected), Parcelable {

    private val logo: Int =
        when (type) {
            PaymentType.NO_PAYMENT -> 0
            PaymentType.PAYPAL -> R.drawable.paypal_logo
            PaymentType.GOOGLE_PAY -> R.drawable.gpay_brand_mark
            // A card option with no card or no brand passes an empty string to findBrandId.
            PaymentType.CARD -> CardBrands.findBrandId(card?.brand ?: "")
        }

    fun getLogo() = logo

    companion object {
        const val GOOGLE_PAY_ID: Int = -10001
        const val PAYPAL_ID: Int = -10002
        const val NO_PAYMENT_ID = -10003
        const val EXPRESS_CARD_ID = -10004

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOption> = object : Parcelable.Creator<PaymentOption> {
            // Reads must match writeToParcel's order: id, selection int, type name, card presence
            // flag, then the card. A null type name throws here.
            override fun createFromParcel(parcelIn: Parcel) = PaymentOption(
                parcelIn.readInt(),
                parcelIn.readInt() != 0,
                PaymentType.valueOf(parcelIn.readString()!!),
                if (parcelIn.readInt() == 0) null
                else Card.CREATOR.createFromParcel(parcelIn)
            )

            override fun newArray(size: Int): Array<PaymentOption?> = arrayOfNulls(size)
        }

        /**
         * Wallet and no-payment options get fixed negative ids, while a card option reuses its
         * card's id. Only PayByCard sets card, so an express option has none.
         */
        fun from(method: PaymentMethod, isSelected: Boolean) = PaymentOption(
            when (method) {
                PaymentMethod.PayPal -> PAYPAL_ID
                PaymentMethod.GooglePay -> GOOGLE_PAY_ID
                is PaymentMethod.PayByCard -> method.card.id
                PaymentMethod.NoneAvailable,
                PaymentMethod.NoPayment -> NO_PAYMENT_ID
                is PaymentMethod.PayByCardExpress -> EXPRESS_CARD_ID
            },
            isSelected = isSelected,
            type = method.type(),
            card = (method as? PaymentMethod.PayByCard)?.card
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeString(type.name)

        // The 0 or 1 flag tells createFromParcel whether a card follows.
        if (card == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            card.writeToParcel(out, flags)
        }
    }
}
