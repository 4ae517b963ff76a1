/*
 * Immutable set of display flags for one piece of content, plus up to three linked styles. resolve
 * chooses a linked style by type-argument variance. It falls back to the receiver when that link
 * is null, or when a pressed style is force-resolved. The companion presets chain to DEFAULT or
 * DEFAULT_HIDDEN, and withSelected produces a selected copy.
 */
package unnamed

import kotlin.reflect.jvm.`internal`.impl.types.Variance

/**
 * inStyle and invariantStyle default to inherited, so a style given only inherited resolves to it
 * for every variance.
 */
class ContentStyle(
    private val enabled: Boolean = true,
    private val selected: Boolean = true,
    private val pressed: Boolean = false,
    val checked: Boolean = false,
    val dragged: Boolean = false,
    private val inherited: ContentStyle? = null,
    val expanded: Boolean = true,
    val inStyle: ContentStyle? = inherited,
    val invariantStyle: ContentStyle? = inherited,
    private val visible: Boolean = false
){
    fun isExpanded() = expanded
    fun isVisible() = visible
    fun isSelected() = selected
    fun isEnabled() = enabled
    fun isPressed() = pressed

    // Picks the style for the given variance; falls back to this style when none is set
    // or when forceResolve is requested on a pressed style.
    fun resolve(effectiveVariance: Variance, forceResolve: Boolean): ContentStyle = (
                if (forceResolve && pressed)
                    this
                else when(effectiveVariance) {
                    // For example, INHERITED.resolve(Variance.OUT_VARIANCE, false) returns
                    // DEFAULT, while DEFAULT resolves to itself because all its links are null.
                    Variance.IN_VARIANCE -> inStyle
                    Variance.INVARIANT -> invariantStyle
                    else -> inherited
                }
            ) ?: this

    /**
     * Copies every field, keeping the same linked styles, and changes only selected; the receiver
     * is left untouched.
     */
    fun withSelected(): ContentStyle {
        return ContentStyle(
            enabled = enabled,
            selected = true,
            pressed = pressed,
            checked = checked,
            dragged = dragged,
            inherited = inherited,
            expanded = expanded,
            inStyle = inStyle,
            invariantStyle = invariantStyle,
            visible = visible
        )
    }


    /**
     * Properties initialise in declaration order, so DEFAULT and DEFAULT_HIDDEN must stay above
     * the presets that link to them, or those links would be null.
     */
    companion object{
        val DEFAULT = ContentStyle()
        val DEFAULT_HIDDEN = ContentStyle(
            visible = true
        )

        val SELECTED = ContentStyle(
            selected = true
        )

        val INHERITED = ContentStyle(
            enabled = false,
            selected = false,
            inherited = DEFAULT
        )

        val INHERITED_HIDDEN = ContentStyle(
            enabled = false,
            selected = false,
            inherited = DEFAULT_HIDDEN,
            visible = true
        )

        val SELECTED_INHERITED = ContentStyle(
            enabled = false,
            selected = true,
            inherited = DEFAULT
        )

        val CHECKED = ContentStyle(
            checked = true,
            inherited = DEFAULT
        )

        val CHECKED_INHERITED = ContentStyle(
            checked = true,
            inherited = DEFAULT,
            expanded = false
        )

        val PRESSED_INHERITED = ContentStyle(
            enabled = false,
            selected = false,
            pressed = true,
            inherited = DEFAULT
        )
    }
}
