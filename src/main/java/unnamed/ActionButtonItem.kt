/*
 * Returns a lambda that, applied to a LazyListScope, adds one list item: a full-width action
 * button on the theme background, with a section divider under it.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

/**
 * Factory for the action button item section, consisting of [ActionButton]
 * and a [BookingSectionDividerEntry].
 */
fun actionButtonItem(
    text: String,
    onClick: () -> Unit,
): LazyListScope.() -> Unit {
    return {
        // Button and divider sit in one item, so they scroll, recycle and get their key as a
        // single unit.
        item {
            ActionButton(
                text,
                onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColours.background),
            )

            BookingSectionDividerEntry()
        }
    }
}
