/*
 * A ServiceClient built from an auth request's application id and nonce, whose result callback
 * leaves the returned bundle unchanged.
 */
package unnamed

import android.content.Context
import android.os.Bundle

internal class BundleResultHandler(
    context: Context,
    request: AuthClient.Request,
) : ServiceClient(
        context,
        65536,
        65537,
        20121101,
        request.applicationId,
        request.nonce
    ) {
    override fun onResult(data: Bundle) {
        // Nothing to add to the bundle.
    }
}
