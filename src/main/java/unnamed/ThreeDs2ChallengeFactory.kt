/*
 * Builds a DefaultChallengeInteractor on each call and returns the result of its create(). It
 * takes the application and work context as given and passes values read from args as the UI
 * customization, directory server name, mcc, root certificates and message version.
 */
package unnamed

import android.app.Application
import com.stripe.android.payments.core.authentication.threeds2.c.a as ChallengeActivityArgs

internal class ThreeDs2ChallengeFactory {
    fun createChallengeInteractor(
        application: Application,
        args: ChallengeActivityArgs,
        workContext: WorkContext,
    ): ChallengeInteractor {
        return DefaultChallengeInteractor(
            application = application,
            uiCustomization = args.m().I0(),
            directoryServerName = args.j(),
            mcc = args.a().d().a(),
            rootCerts = args.d().a().f(),
            messageVersion = args.c(),
            workContext = workContext
        )
            .create()
    }
}
