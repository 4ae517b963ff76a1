/*
 * Declares a component that exposes a subcomponent and is created through a Builder whose setters
 * each return the Builder, so args, application and saved state chain before build().
 */
package unnamed

import android.app.Application
import androidx.lifecycle.SavedStateHandle

internal interface Threeds2Component {
    val subcomponent: com.stripe.android.payments.core.authentication.threeds2.e

    interface Builder {
        fun args(
            args: com.stripe.android.payments.core.authentication.threeds2.c.a
        ): Builder

        fun application(application: Application): Builder

        fun savedStateHandle(
            savedStateHandle: SavedStateHandle
        ): Builder

        /**
         * Call only after the setters have supplied the inputs.
         */
        fun build(): Threeds2Component
    }
}
