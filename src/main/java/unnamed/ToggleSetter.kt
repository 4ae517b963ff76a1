/*
 * Two-argument callback that ignores the TextState and writes the checked flag through
 * setter.target().
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ToggleSetter(val setter: BooleanSetter) : Lambda<Unit>(2), (TextState, Boolean) -> Unit {
    override fun invoke(state: TextState, checked: Boolean) {
        setter.target().setValue(checked)
    }
}
