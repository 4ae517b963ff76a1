/*
 * Launches a challenge with a timeout in minutes; awaitResult suspends until its result arrives.
 */
package unnamed

interface ChallengeLauncher {
    fun launchChallenge(
        challengeParameters: ChallengeParameters,
        timeoutMins: Int,
        intentData: IntentData
    ): ChallengeLaunch

    suspend fun awaitResult(): ChallengeResult
}
