/*
 * Gathers drawable ids for card brands and payment types, plus the test tags of the space option
 * rows. The drawables are vals read when the object first loads, and the tags are const strings.
 */
package unnamed

import androidx.annotation.DrawableRes

/**
 * Drawable resources for card brand logos and payment type icons.
 */
object CardTypeConstants {
    @DrawableRes val visaLogo = R.drawable.card_brand_visa
    @DrawableRes val mastercardLogo = R.drawable.card_brand_mastercard
    @DrawableRes val amexLogo = R.drawable.card_brand_amex
    @DrawableRes val discoverLogo = R.drawable.card_brand_discover
    @DrawableRes val jcbLogo = R.drawable.card_brand_jcb
    @DrawableRes val dinersLogo = R.drawable.card_brand_diners
    @DrawableRes val unionpayLogo = R.drawable.card_brand_unionpay
    /**
     * defaultLogo and defaultIcon both hold R.drawable.ic_card, but changing one does not change
     * the other.
     */
    @DrawableRes val defaultLogo = R.drawable.ic_card
    @DrawableRes val googlePayIcon = R.drawable.gpay_brand_mark
    @DrawableRes val payPalIcon = R.drawable.paypal_logo
    @DrawableRes val defaultIcon = R.drawable.ic_card

    // Test tags (data-cy) of the space option rows
    const val WHAT_THREE_WORDS = "what_three_words"
    const val GET_DIRECTIONS = "get_directions"
    const val PRICES_AND_CHARGE_TIMES = "prices_and_charge_times"
    const val GET_ASSISTANCE = "get_assistance"
}
