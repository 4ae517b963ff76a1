/*
 * Part of the backend stand-in (see BackendReplacement.kt): a stand-in for Stripe's API servers, which
 * can't be had. The served Stripe SDK opens every connection through ConnectionFactory.Default's
 * public connectionOpener; while the stand-in runs, that opener sends the SDK's requests to this
 * server (same path, plain HTTP on this machine) instead of api.stripe.com. It answers the card-token
 * call of the app's card jobs (StripeManager.createToken) with Stripe's shapes, checking the card the
 * way Stripe checks its test cards, and decides later charges with Stripe's decline test numbers.
 */
package backend

import com.stripe.android.core.networking.ConnectionFactory
import com.stripe.android.core.networking.StripeRequest
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.cert.Certificate
import java.time.YearMonth
import java.util.UUID
import javax.net.ssl.HttpsURLConnection

object StripeApi {
    private var previousOpener: ConnectionFactory.ConnectionOpener? = null

    /** Stripe's decline test numbers and the message a charge with each gets. */
    private val declines = mapOf(
        "4000000000000002" to "Your card was declined.",
        "4000000000009995" to "Your card has insufficient funds.",
        "4000000000000069" to "Your card has expired.",
        "4000000000000127" to "Your card's security code is incorrect.",
    )

    fun routeSdkTo(host: String, port: Int) {
        previousOpener = ConnectionFactory.Default.connectionOpener
        ConnectionFactory.Default.connectionOpener = LocalOpener("http://$host:$port")
    }

    fun restoreSdk() {
        previousOpener?.let { ConnectionFactory.Default.connectionOpener = it }
        previousOpener = null
    }

    fun register(router: Router, store: Store) = with(router) {
        on("POST", "/v1/tokens") { call ->
            val key = call.header("Authorization")?.removePrefix("Bearer ")
            if (key !in store.seed["stripe_publishable_keys"] as List<*>) {
                throw ApiError(401, stripeError("invalid_request_error", null, "Invalid API Key provided: $key", null))
            }
            val number = call.str("card[number]")?.filter { it.isDigit() }.orEmpty()
            val month = call.str("card[exp_month]")?.toIntOrNull() ?: 0
            val year = call.str("card[exp_year]")?.toIntOrNull()?.let { if (it < 100) it + 2000 else it } ?: 0
            val cvc = call.str("card[cvc]").orEmpty()
            val brand = brand(number)
            when {
                !luhn(number) || number.length !in lengths(brand) -> cardError("incorrect_number", "Your card number is incorrect.", "number")
                month !in 1..12 -> cardError("invalid_expiry_month", "Your card's expiration month is invalid.", "exp_month")
                YearMonth.of(year, month) < YearMonth.now() -> cardError("invalid_expiry_year", "Your card's expiration year is invalid.", "exp_year")
                cvc.length != (if (brand == "American Express") 4 else 3) || !cvc.all { it.isDigit() } ->
                    cardError("invalid_cvc", "Your card's security code is invalid.", "cvc")
            }
            val card = Card(0, brand, number.takeLast(4), month, year, number)
            val id = "tok_" + UUID.randomUUID().toString().replace("-", "").take(24)
            store.stripeTokens[id] = card
            // Stripe takes funding and country from the card's issuer; here every token reports a
            // credit card from GB, and livemode is always false.
            mapOf(
                "id" to id, "object" to "token", "type" to "card", "created" to now() / 1000, "livemode" to false, "used" to false,
                "card" to mapOf(
                    "id" to "card_" + id.removePrefix("tok_"), "object" to "card", "brand" to brand, "last4" to card.last4,
                    "exp_month" to month, "exp_year" to year, "funding" to "credit", "country" to "GB",
                ),
            )
        }
    }

    /** Why a charge on [card] is refused (Stripe's decline test numbers, an expired card), or null. */
    fun refusal(card: Card): String? = declines[card.number]
        ?: "Your card has expired.".takeIf { YearMonth.of(card.expYear, card.expMonth) < YearMonth.now() }

    /**
     * Stripe also names Diners Club, JCB and UnionPay cards, and accepts its test cards of those
     * brands; here their numbers get "Unknown", for which lengths() allows no length, so the token
     * call rejects them as incorrect numbers.
     */
    private fun brand(number: String): String = when {
        number.startsWith("34") || number.startsWith("37") -> "American Express"
        number.startsWith("4") -> "Visa"
        number.take(2).toIntOrNull() in 51..55 || number.take(4).toIntOrNull() in 2221..2720 -> "MasterCard"
        number.startsWith("6011") || number.startsWith("65") -> "Discover"
        else -> "Unknown"
    }

    private fun lengths(brand: String) = when (brand) {
        "American Express" -> listOf(15)
        "Visa" -> listOf(13, 16, 19)
        "Unknown" -> emptyList()
        else -> listOf(16)
    }

    private fun luhn(number: String): Boolean = number.isNotEmpty() && number.reversed().mapIndexed { index, c ->
        val digit = c - '0'
        if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
    }.sum() % 10 == 0

    private fun stripeError(type: String, code: String?, message: String, param: String?) =
        mapOf("error" to mapOf("type" to type, "code" to code, "message" to message, "param" to param))

    private fun cardError(code: String, message: String, param: String): Nothing =
        throw ApiError(402, stripeError("card_error", code, message, param))

    /** Opens the SDK's request on this machine and hands it back as the HttpsURLConnection the SDK expects. */
    private class LocalOpener(private val base: String) : ConnectionFactory.ConnectionOpener {
        override fun open(request: StripeRequest, callback: (HttpURLConnection, StripeRequest) -> Unit): HttpsURLConnection {
            val url = URL(request.url)
            val connection = URL(base + url.file).openConnection() as HttpURLConnection
            callback(connection, request)
            return Local(url, connection)
        }
    }

    private class Local(url: URL, private val inner: HttpURLConnection) : HttpsURLConnection(url) {
        override fun connect() = inner.connect()
        override fun disconnect() = inner.disconnect()
        override fun usingProxy() = false
        /**
         * A real HTTPS connection reports the negotiated cipher suite and the server's certificate
         * chain; this wrapper runs over plain HTTP and gives a fixed name and no certificates.
         */
        override fun getCipherSuite() = "TLS_LOCAL"
        override fun getLocalCertificates(): Array<Certificate>? = null
        override fun getServerCertificates(): Array<Certificate> = emptyArray()
        override fun getOutputStream(): OutputStream = inner.outputStream
        override fun getInputStream(): InputStream = inner.inputStream
        override fun getErrorStream(): InputStream? = inner.errorStream
        override fun getResponseCode() = inner.responseCode
        override fun getResponseMessage(): String? = inner.responseMessage
        override fun getHeaderFields(): Map<String, List<String>> = inner.headerFields
        override fun getHeaderField(name: String?): String? = inner.getHeaderField(name)
        override fun getContentType(): String? = inner.contentType
        override fun setRequestMethod(method: String?) { inner.requestMethod = method }
        override fun getRequestMethod(): String = inner.requestMethod
        override fun setRequestProperty(key: String?, value: String?) = inner.setRequestProperty(key, value)
        override fun setDoOutput(dooutput: Boolean) { inner.doOutput = dooutput }
        override fun setConnectTimeout(timeout: Int) { inner.connectTimeout = timeout }
        override fun setReadTimeout(timeout: Int) { inner.readTimeout = timeout }
        override fun setUseCaches(usecaches: Boolean) { inner.useCaches = usecaches }
    }
}
