/*
 * Holds a fixed list pairing lowercase card brand names with logo values from CardTypeConstants,
 * searched by findBrandId.
 */
package unnamed

object CardBrands {
    /**
     * Lookup compares brand strings exactly and case-sensitively, so "Visa" gets the default logo.
     */
    val brands =
        listOf(
            BrandLogo("visa", CardTypeConstants.visaLogo),
            BrandLogo("mastercard", CardTypeConstants.mastercardLogo),
            BrandLogo("amex", CardTypeConstants.amexLogo),
            BrandLogo("discover", CardTypeConstants.discoverLogo),
            BrandLogo("jcb", CardTypeConstants.jcbLogo),
            BrandLogo("diners", CardTypeConstants.dinersLogo),
            BrandLogo("unionpay", CardTypeConstants.unionpayLogo),
        )

    // Unknown brands fall back to the default logo.
    fun findBrandId(brand: String): Int = brands.find { it.brand == brand }?.logo ?: CardTypeConstants.defaultLogo
}
