/*
 * Reads a lazily resolved EditText's current text as a delegated String property.
 */
package unnamed

import android.widget.EditText
import kotlin.reflect.KProperty

class EditTextDelegate(editText: () -> EditText) {
    val delegateLazy by lazy(editText)

    operator fun getValue(thisRef: Any?, prop: KProperty<*>): String =
        delegateLazy.text.toString()
}
