/*
 * Puts Google Sign-In behind SocialAuthClient. getSignInIntent supplies the intent to launch, and
 * the data that intent returns goes to handleResult, which turns it into a Result. On success it
 * also fetches an OAuth token for the account on ioDispatcher. signOut suspends until Google's
 * sign-out task completes. Every call builds a fresh client through getClient, so no client is
 * kept between calls.
 */
package unnamed

import android.accounts.Account
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GoogleAuthClientImpl(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : SocialAuthClient {

    override suspend fun signOut() {
        // Turns the callback-based sign-out task into a suspension. The Boolean it resumes with is
        // discarded, so signOut returns normally either way, and a failure is only logged.
        suspendCoroutine<Boolean> { continuation ->
            getClient().signOut()
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Timber.d(task.exception, "Failed to sign out of Google.")
                    }
                    continuation.resume(task.isSuccessful)
                }
        }
    }

    override fun getSignInIntent() = getClient().signInIntent

    override suspend fun handleResult(data: Intent) = withContext(ioDispatcher) {
        // A missing sign-in result and an unsuccessful status both produce Result.Empty, so the
        // caller receives the same value in both cases.
        val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data) ?: return@withContext Result.Empty
        if (!result.isSuccess) {
            Timber.e("Google authentication unsuccessful: status=${result.status}")
            return@withContext Result.Empty
        }

        handleSuccessResult(result)
    }

    private fun getClient(): GoogleSignInClient {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.N)
            .b()
            .d("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()
        return GoogleSignIn.getClient(context, gso)
    }


    /**
     * GoogleAuthUtil.getToken blocks while it fetches the token and must not run on the main
     * thread, which is why its only caller wraps it in withContext(ioDispatcher).
     */
    private fun getToken(account: Account): String {
        return GoogleAuthUtil.getToken(context, account, "oauth2:profile email")
    }

    /**
     * A missing GoogleSignInAccount or a missing Android Account yields Result.Empty. Any
     * throwable raised while fetching the token is caught and returned as Result.Error instead of
     * being thrown to the caller.
     */
    private suspend fun handleSuccessResult(result: GoogleSignInResult): Result =
        try {
            val account = result.signInAccount ?: return Result.Empty
            val accountAbc = account.account ?: return Result.Empty
            val token = withContext(ioDispatcher) { getToken(accountAbc) }

            Result.Success(
                token = token,
                id = account.H(),
                name = account.R(),
                email = account.Q()
            )
        } catch (e: Throwable) {
            Timber.d(e, "retrieving ")
            Result.Error(e)
        }


}
