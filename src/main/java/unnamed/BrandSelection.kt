/*
 * Models brand choice as unspecified, or eligible with preferred brands and an optional initial
 * brand.
 */
package unnamed

sealed interface BrandSelection {
    object Unspecified : BrandSelection

    data class Eligible(
        val preferredBrands: List<Brand>,
        val initialBrand: Brand?,
    ) : BrandSelection
}
