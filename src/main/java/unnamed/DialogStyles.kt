package unnamed

import androidx.annotation.StyleRes

/**
 * Theme overlays of the app's alert dialogs (Activity.showDialog in Dialogs.kt).
 */
object DialogStyles {
    @StyleRes val Default = R.style.AlertDialogTheme
}
