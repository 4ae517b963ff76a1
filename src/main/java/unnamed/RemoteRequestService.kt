/*
 * Suspending contract: send one gE2 request and resume with an hE2 typed on String.
 */
package unnamed

interface RemoteRequestService {
    suspend fun send(request: gE2): hE2<String>
}
