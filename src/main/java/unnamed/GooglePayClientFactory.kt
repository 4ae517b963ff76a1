/*
 * Builds a new client on each call from the stored context and wallet options that carry
 * environment.d().
 */
package unnamed

import android.content.Context

internal class GooglePayClientFactory(
    private val context: Context,
) : aP1 {
    override fun a(environment: GF0): ZO1 {
        val walletOptions = L33.a.Builder()
            .b(environment.d())
            .a()

        return L33.a(context, walletOptions)
    }
}
