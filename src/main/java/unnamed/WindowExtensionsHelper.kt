/*
 * Reads the vendor API level of the window extensions, falling back to 0 when the class is missing
 * or the extension is a stub.
 */
package unnamed

import android.util.Log
import androidx.window.extensions.WindowExtensionsProvider

object WindowExtensionsHelper {

    private val TAG = WindowExtensionsHelper::class.simpleName

    fun getEmbeddingExtensionVersion(): Int {
        // Stays 0 whenever either catch runs.
        var version = 0
        try {
            version = WindowExtensionsProvider.getWindowExtensions().vendorApiLevel
        } catch (error: NoClassDefFoundError) {
            // Logs only in LOG verification mode; otherwise the failure is silent.
            if (LogConfig.verificationMode == VerificationMode.LOG) {
                Log.d(TAG, "Embedding extension version not found")
            }
        } catch (error: UnsupportedOperationException) {
            if (LogConfig.verificationMode == VerificationMode.LOG) {
                Log.d(TAG, "Stub Extension")
            }
        }

        return version
    }
}
