/*
 * Stand-in for the app's own REST backend, which can't be had: the api/v2 API of the app hosts and the
 * vendor hosts for MPP sessions, products, access and feedback (all `*.example` in the code, sent to
 * one base URL by the setting `yps.api.base.url`), plus the few calls of Stripe's API that the served
 * Stripe SDK makes in the app's card jobs (StripeApi.kt). It keeps its state in memory, seeded from
 * seed.json beside it, and computes every answer from the request and that state.
 */
package backend

import java.net.InetAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * Starts and stops the server. In a test or in the app's start command it runs in the same process:
 * `BackendReplacement.start(0)` picks a free port, points `yps.api.base.url` at it and sends the Stripe
 * SDK's calls to it; `stop()` undoes all three. Run alone (main), it listens where the setting points.
 */
object BackendReplacement {
    const val API_BASE_URL_PROPERTY = "yps.api.base.url"
    private const val DEFAULT_API_BASE_URL = "http://localhost:8080/"

    private var server: MockWebServer? = null
    private var previousBaseUrl: String? = null

    /** The state of the running server (null when stopped). */
    @Volatile
    var store: Store? = null
        private set

    /** Starts the server on [port] (0 = a free one) and returns the port it listens on. */
    @JvmStatic
    @Synchronized
    fun start(port: Int): Int {
        stop()
        val host = URI(System.getProperty(API_BASE_URL_PROPERTY, DEFAULT_API_BASE_URL)).host ?: "localhost"
        val state = Store.seeded()
        val router = Routes.all(state)
        // OkHttp's MockWebServer as a plain HTTP server: it hands over the request target as sent, so
        // paths such as //mpp-parking-sessions arrive whole; every answer is computed by the router.
        val http = MockWebServer()
        http.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                http.takeRequest(0, TimeUnit.NANOSECONDS) // keeps no log of the requests
                return answer(request, router, state)
            }
        }
        http.start(InetAddress.getByName(host), port)
        server = http
        store = state
        previousBaseUrl = System.getProperty(API_BASE_URL_PROPERTY)
        val bound = http.port
        System.setProperty(API_BASE_URL_PROPERTY, "http://$host:$bound/")
        StripeApi.routeSdkTo(host, bound)
        return bound
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        val http = server ?: return
        http.shutdown()
        StripeApi.restoreSdk()
        previousBaseUrl?.let { System.setProperty(API_BASE_URL_PROPERTY, it) }
            ?: System.clearProperty(API_BASE_URL_PROPERTY)
        server = null
        store = null
    }

    /** Runs the server alone, on the port of `yps.api.base.url` (default 8080), until the process ends. */
    @JvmStatic
    fun main(args: Array<String>) {
        val base = URI(System.getProperty(API_BASE_URL_PROPERTY, DEFAULT_API_BASE_URL))
        val port = start(if (base.port > 0) base.port else 80)
        println("Backend replacement listening on http://${base.host}:$port/ (Ctrl-C stops it)")
        Thread.currentThread().join()
    }

    private fun answer(request: RecordedRequest, router: Router, state: Store): MockResponse {
        val reply = try {
            val target = request.path.orEmpty()
            val call = Call(
                request.method.orEmpty(),
                target.substringBefore('?'),
                target.substringAfter('?', "").takeIf { it.isNotEmpty() },
                { name -> request.getHeader(name) },
                request.body.readByteArray(),
            )
            synchronized(state) { router.dispatch(call) }
        } catch (e: ApiError) {
            Reply(e.status, e.body)
        } catch (e: Exception) {
            Reply(500, mapOf("message" to e.toString()))
        }
        return MockResponse().setResponseCode(reply.status).setHeader("Content-Type", reply.contentType)
            .setBody(Buffer().write(reply.bytes()))
    }
}
