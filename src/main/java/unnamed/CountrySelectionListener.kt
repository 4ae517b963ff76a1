/*
 * A callback contract for a country picker, reporting final selections and text edits.
 */
package unnamed

interface CountrySelectionListener {
    fun onCountrySelected(
        country: String,
        autocompleteResultSelected: Boolean,
        editDistance: Int?
    )

    fun onCountryChanged(country: String)
}
