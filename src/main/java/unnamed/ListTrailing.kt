/*
 * Describes what can sit at the trailing end of a list row: one icon, a set of static and animated
 * icons, or a dropdown that picks among items.
 */
package unnamed

sealed class ListTrailing {
    data class Trailing(
        val idRes: Int,
        val contentDescription: Int? = null,
        val isTintable: Boolean,
        val onClick: (() -> Unit)? = null,
    ) : ListTrailing()

    data class MultiTrailing(
        val staticIcons: List<Trailing>,
        val animatedIcons: List<Trailing>
    ) : ListTrailing()

    data class Dropdown(
        val title: TextValue,
        val hide: Boolean,
        val currentItem: Item,
        val items: List<Item>
    ) : ListTrailing() {

        /**
         * Adds a string id to the overridden label and icon.
         */
        data class Item(
            val id: String,
            override val label: TextValue,
            override val icon: Int
        ): DropdownOption
    }
}
