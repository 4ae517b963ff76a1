package unnamed

/**
 * Simple dropdown: displays human-readable labels and maps them to possibilityValues.
 *
 * @param label              Field label
 * @param dropdownItems      List of item-pairs (possibilityValue, possibilityText)
 */
class SimpleDropdownField(
    override val label: Int,
    val dropdownItems: List<SimpleDropdownItem>
) : DropdownField {

    val dropdownType = "simple_dropdown"

    override val possibilityValues: List<String> = dropdownItems.map { it.possibilityValue }

    /**
     * This list runs parallel to possibilityValues, so an index names the same item in both. An
     * unknown value falls back to item 0, which throws if dropdownItems is empty.
     */
    override val possibilityTextForSelectedValue: List<String> = dropdownItems.map {
        it.possibilityTextForSelectedValue
    }

    /**
     * Returns the display text corresponding to the given possibility value.
     * Returns first item text by default if not found.
     */
    override fun getDisplayTextForSelectedValue(rawValue: String): String =
        dropdownItems.find { it.possibilityValue == rawValue }?.possibilityTextForSelectedValue
            ?: dropdownItems[0].possibilityTextForSelectedValue

    /**
     * Returns the display text at the given index.
     */
    override fun getDisplayTextAtIndex(index: Int): String =
        possibilityTextForSelectedValue[index]
}
