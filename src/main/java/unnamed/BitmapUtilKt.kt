/*
 * Holds a default 1920x1080 preview size and a bitmap rotation helper that returns the receiver
 * itself when the angle is zero.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size

val DefaultPreviewSize = Size(1920, 1080)

fun Bitmap.rotateBitmap(rotationDegrees: Float): Bitmap {
    //对bitmap进行旋转
    return if (rotationDegrees != 0f) {
        val matrix = Matrix()
        matrix.postRotate(rotationDegrees)
        // With a 90-degree angle, a 1920x1080 bitmap comes back as 1080x1920.
        Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    } else {
        this
    }
}
