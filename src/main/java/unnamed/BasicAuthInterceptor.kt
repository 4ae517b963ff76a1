package unnamed

import android.util.Base64
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Response

internal class BasicAuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val credentials = System.getProperty(CREDENTIALS_PROPERTY, DEFAULT_CREDENTIALS)

        // NO_WRAP keeps the output on one line; an inserted line break would corrupt the header
        // value.
        val base64Encoded = Base64.encode(credentials.toByteArray(), Base64.NO_WRAP)

        val authHeader = "Basic ${String(base64Encoded, StandardCharsets.UTF_8)}"

        val originRequest = chain.request()

        // header() replaces any existing Authorization value instead of adding a second one.
        val newRequest = originRequest.newBuilder().header("Authorization", authHeader).build()

        return chain.proceed(newRequest)
    }

    companion object {
        /**
         * The setting for the user and API token that every request is sent with, so they change
         * without a new build.
         */
        const val CREDENTIALS_PROPERTY = "yps.api.basic.credentials"
        private const val DEFAULT_CREDENTIALS = "user@mail.example/token:API_TOKEN_PLACEHOLDER"
    }
}
