/*
 * A function object that writes a possibly null string into a TextState through setText.
 */
package unnamed

import kotlin.jvm.functions.Function2

object SetStringUpdater : Function2<TextState, String?, Unit> {
    override fun invoke(state: TextState, value: String?) {
        state.setText(value)
    }
}
