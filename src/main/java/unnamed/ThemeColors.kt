/*
 * Names colour resources by the role they play on screen; several roles share one resource.
 */
package unnamed

import androidx.annotation.ColorRes

/**
 * Colour resources that the views and composables name by role.
 */
object ThemeColors {
    @ColorRes val accent = R.color.accent
    @ColorRes val background = R.color.background
    @ColorRes val border = R.color.border
    @ColorRes val cardBackground = R.color.card_background
    /**
     * colorDefault and reminderSetAccent both use primary2DC98A. To give one of these roles a new
     * colour, point that property at another resource; editing the colour resource changes both.
     */
    @ColorRes val colorDefault = R.color.primary2DC98A
    @ColorRes val colorError = R.color.error
    @ColorRes val colorText = R.color.text
    /**
     * divider and separator are the same resource, as are title and titleColor, and also
     * optionButtonBackground and unselectedRow (white).
     */
    @ColorRes val divider = R.color.divider
    @ColorRes val headerText = R.color.header_text
    @ColorRes val linkText = R.color.link_color
    @ColorRes val optionButtonBackground = R.color.white
    @ColorRes val reminderDetailText = R.color.neutral4A697C
    @ColorRes val reminderSetAccent = R.color.primary2DC98A
    @ColorRes val reminderSetLabel = R.color.primary101921
    @ColorRes val reminderUnsetBorder = R.color.neutralCDD9E1
    @ColorRes val reminderUnsetIconBackground = R.color.neutralE8EFF3
    @ColorRes val reminderUnsetLabel = R.color.neutral8AA4B3
    @ColorRes val screenBackground = R.color.screen_background
    @ColorRes val secondaryText = R.color.secondary_text
    @ColorRes val selectedRow = R.color.primary1449D69D
    @ColorRes val separator = R.color.divider
    @ColorRes val subtitleColor = R.color.subtitle_text
    @ColorRes val textPrimary = R.color.text_primary
    @ColorRes val title = R.color.title_text
    @ColorRes val titleColor = R.color.title_text
    @ColorRes val unselectedRow = R.color.white
}
