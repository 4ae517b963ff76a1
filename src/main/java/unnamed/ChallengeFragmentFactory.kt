/*
 * Builds fragments for a FragmentManager. ChallengeProgressFragment receives the directory server
 * name, transaction id and optional accent color held by this factory. Every other class name is
 * left to the default FragmentFactory.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.stripe.android.stripe3ds2.views.ChallengeProgressFragment
import com.stripe.android.stripe3ds2.transaction.SdkTransactionId

internal class ChallengeFragmentFactory(
    private val directoryServerName: String,
    private val sdkTransactionId: SdkTransactionId,
    private val accentColor: Int?
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            // The fully qualified class name is matched, so this fragment can be built through its
            // constructor with arguments.
            ChallengeProgressFragment::class.java.name -> {
                ChallengeProgressFragment(
                    directoryServerName = directoryServerName,
                    sdkTransactionId = sdkTransactionId,
                    accentColor = accentColor,
                )
            }
            else -> super.instantiate(classLoader, className)
        }
    }
}
