/*
 * Holds optional mandate text and whether it appears above the primary button.
 */
package unnamed

data class MandateText(
    val text: String?,
    val showAbovePrimaryButton: Boolean
)
