/*
 * Builds an image-capture Intent that writes the photo to the given Uri; success means a RESULT_OK
 * code.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

open class TakePhotoContract: F4<Uri, Boolean>() {
    override fun a(context: Context, input: Uri): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    /**
     * This is final, like c, so subclasses can only change the Intent built by a.
     */
    final override fun b(context: Context, input: Uri): F4.a<Boolean>? {
        return null
    }

    final override fun c(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
