package unnamed

import com.stripe.android.stripe3ds2.transaction.ChallengeResult
import com.stripe.android.stripe3ds2.transaction.IntentData

interface ChallengeLauncher {
    fun launchChallenge(
        challengeParameters: ChallengeParameters,
        timeoutMins: Int,
        intentData: IntentData
    ): ChallengeLaunch

    /**
     * Suspends until a ChallengeResult is available for callers.
     */
    suspend fun awaitResult(): ChallengeResult
}
