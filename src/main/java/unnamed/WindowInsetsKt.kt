package unnamed

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Pads the view by the system bar insets on the sides asked for, and keeps the latest insets in
 * [insets].
 */
fun View.applyInsets(insets: MutableStateFlow<Insets>, applyTop: Boolean, applyBottom: Boolean) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        insets.value = bars
        view.setPadding(0, if (applyTop) bars.top else 0, 0, if (applyBottom) bars.bottom else 0)
        windowInsets
    }
}
