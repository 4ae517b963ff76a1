/*
 * Hides the launching of a Stripe Financial Connections sheet behind a single launch call, with
 * one factory for the data flow and one for instant debits. Each factory checks availability
 * first. It calls the provider lambda only when that check returns true; otherwise it returns
 * UnsupportedFinancialConnectionsSheetProvider, and no Stripe launcher is built. Callers can
 * substitute both the provider lambda and the availability check.
 */
package unnamed

import com.stripe.android.financialconnections.FinancialConnectionsSheetResult
import com.stripe.android.financialconnections.FinancialConnectionsSheetResultCallback
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetForDataLauncher
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetForInstantDebitsLauncher
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetInstantDebitsResult

interface FinancialConnectionsSheetProvider {
    /**
     * The client secret, publishableKey and stripeAccountId are supplied on each launch rather
     * than at construction; only the secret is non-nullable.
     */
    fun launch(
        financialConnectionsSessionClientSecret: String,
        publishableKey: String?,
        stripeAccountId: String?,
    )

    companion object {
        // The data flow wraps onComplete in FinancialConnectionsSheetResultCallback before it
        // passes it to the launcher.
        fun createDataSheet(
            activity: ActivityHost,
            onComplete: (FinancialConnectionsSheetResult) -> Unit,
            provider: () -> FinancialConnectionsSheetProvider = {
                DefaultFinancialConnectionsSheetProvider(
                    FinancialConnectionsSheetForDataLauncher(
                        activity,
                        FinancialConnectionsSheetResultCallback(onComplete)
                    )
                )
            },
            isFinancialConnectionsAvailable: IsFinancialConnectionsAvailable = FinancialConnectionsChecker,
        ): FinancialConnectionsSheetProvider {
            // The availability check is invoked as a function; by default
            // FinancialConnectionsChecker decides.
            return if (isFinancialConnectionsAvailable()) {
                provider()
            } else {
                UnsupportedFinancialConnectionsSheetProvider()
            }
        }

        // Unlike the data flow, this one passes onComplete straight to the instant-debits
        // launcher, with no callback wrapper.
        fun createInstantDebitsSheet(
            activity: ActivityHost,
            onComplete: (FinancialConnectionsSheetInstantDebitsResult) -> Unit,
            provider: () -> FinancialConnectionsSheetProvider = {
                DefaultFinancialConnectionsSheetProvider(
                    FinancialConnectionsSheetForInstantDebitsLauncher(
                        activity,
                        onComplete
                    )
                )
            },
            isFinancialConnectionsAvailable: IsFinancialConnectionsAvailable = FinancialConnectionsChecker,
        ): FinancialConnectionsSheetProvider {
            return if (isFinancialConnectionsAvailable()) {
                provider()
            } else {
                UnsupportedFinancialConnectionsSheetProvider()
            }
        }
    }
}
