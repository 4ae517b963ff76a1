/*
 * Gives the promo code entry and selector strings camel-case names for their callers.
 */
package unnamed

/**
 * String resource ids, as its callers name them.
 */
object StringKeys {
    const val addNewPromoCode = R.string.add_new_promo_code
    const val applyPromoCode = R.string.apply_promo_code
    const val noPromoCodesAction = R.string.no_promo_codes_action
    const val noPromoCodesTitle = R.string.no_promo_codes_title
    /**
     * Entry and selector have separate default errors: promoCodeDefaultError and
     * promoSelectorDefaultError.
     */
    const val promoCodeDefaultError = R.string.promo_code_default_error
    /**
     * The link text and its error variant are separate strings.
     */
    const val promoCodeEntryLinkErrorText = R.string.promo_code_entry_link_error_text
    const val promoCodeEntryLinkText = R.string.promo_code_entry_link_text
    const val promoCodeHint = R.string.promo_code_hint
    const val promoCodeLabel = R.string.promo_code_label
    const val promoSelectorDefaultError = R.string.promo_selector_default_error
    const val promoSelectorLabel = R.string.promo_selector_label
}
