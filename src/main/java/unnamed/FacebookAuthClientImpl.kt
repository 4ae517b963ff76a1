/*
 * Turns a callback-based Facebook sign-in into a single suspend call. signIn first waits for
 * awaitCustomTabResult. It then registers a FacebookLoginCallback with loginManager, starts login
 * from the fragment with the profile and email permissions, and awaits a CompletableDeferred. The
 * callback completes that deferred with success, error or cancellation, and on success it first
 * loads profile fields through fetchProfile. Activity results must reach handleActivityResult,
 * which passes them to callbackManager so the callbacks can fire.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class FacebookAuthClientImpl(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : FacebookAuthClient {

    val callbackManager: Nz by lazy { Nz.a.a() }
    val loginManager: bf1 by lazy { bf1.j.c() }

    override suspend fun signIn(fragment: Fragment): FacebookAuthClient.SignInResult {
        awaitCustomTabResult()
        return CompletableDeferred<FacebookAuthClient.SignInResult>().run {
            loginManager.p(
                callbackManager,
                FacebookLoginCallback(this@FacebookAuthClientImpl, this)
            )
            loginManager.l(fragment, READ_PERMISSIONS)
            // The finally block unregisters the callback whether await returns normally or the
            // coroutine is cancelled.
            try {
                await()
            } finally {
                loginManager.w(callbackManager)
            }
        }
    }

    override suspend fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Unit {
        callbackManager.I(requestCode, resultCode, data)
    }

    /**
     * Suspends until the callback registered with [Mp0.N] is invoked.
     */
    suspend fun awaitCustomTabResult(): Unit = suspendCoroutine { continuation ->
        Mp0.N(context, object : Mp0.b {
            override fun a() {
                Mp0.j()
                continuation.resume(Unit)
            }
        })
    }

    /**
     * If the response JSON is null, the Success carries only the token. Otherwise optString fills
     * email and names, giving an empty string for any absent key.
     */
    suspend fun fetchProfile(accessToken: r2): FacebookAuthClient.SignInResult.Success {
        val completable = CompletableDeferred<FacebookAuthClient.SignInResult.Success>()
        var result: FacebookAuthClient.SignInResult.Success? = null
        val request = BG0.n.y(accessToken) { jsonObject, _ ->
            result = when (jsonObject) {
                null -> FacebookAuthClient.SignInResult.Success(accessToken.o())
                else -> {
                    Timber.d("Facebook response: ${jsonObject.toString(4)}")
                    FacebookAuthClient.SignInResult.Success(
                        token = accessToken.o(),
                        email = jsonObject.optString("email"),
                        firstName = jsonObject.optString("first_name"),
                        lastName = jsonObject.optString("last_name"),
                    )
                }
            }
            completable.complete(result!!)
        }
        request.G(bundleOf("fields" to "first_name,last_name,email,picture"))
        request.l()
        return completable.await()
    }

    class FacebookLoginCallback(
        private val client: FacebookAuthClientImpl,
        private val deferred: CompletableDeferred<FacebookAuthClient.SignInResult>
    ) : sp0<df1> {

        override fun b(result: df1) {
            // b cannot suspend, so fetchProfile runs in a fresh scope on ioDispatcher and
            // completes the deferred from there.
            CoroutineScope(client.ioDispatcher + Job()).launch {
                val profile = client.fetchProfile(result.a())
                deferred.complete(profile)
            }
        }

        override fun c(error: yp0) {
            deferred.complete(FacebookAuthClient.SignInResult.Error(error))
        }

        /**
         * The no-argument callback maps to Cancelled, while c wraps its error in Error.
         */
        override fun a() {
            deferred.complete(FacebookAuthClient.SignInResult.Cancelled)
        }
    }

    companion object {
        private val READ_PERMISSIONS = listOf("public_profile", "email")
    }
}
