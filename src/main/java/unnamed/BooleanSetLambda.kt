/*
 * Two-argument function object that ignores the text state and writes the boolean into the
 * holder's enabled flag.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class BooleanSetLambda(private val viewModel: PreferenceHolder) : Lambda<Unit>(2), Function2<TextState, Boolean, Unit> {
    fun setEnabled(set: TextState, z: Boolean) {
        viewModel.enabledFlag().set(z)
    }

    override fun invoke(set: TextState, z: Boolean) = setEnabled(set, z)
}
