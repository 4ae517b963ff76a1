package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

internal object ExifTransformer {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * Apply transformations described by the EXIF orientation flag [exifData] to the passed in [inBitmap].
     *
     * @param inBitmap A [Bitmap] object to correct orientation for
     * @param exifData A struct that contains orientation information
     *
     * NOTE: This method will recycle [inBitmap] if necessary.
     */
    fun applyExifOrientation(inBitmap: Bitmap, exifData: Orientation): Bitmap {
        // With no flip and no rotation the input is returned as is and not recycled.
        if (!exifData.isFlipped && !ExifUtils.isRotated(exifData)) {
            return inBitmap
        }

        val matrix = Matrix()
        val x = inBitmap.width / 2f
        val y = inBitmap.height / 2f
        if (exifData.isFlipped) {
            // The mirror is applied first, because postRotate adds the rotation after it.
            matrix.postScale(-1f, 1f, x, y)
        }
        if (ExifUtils.isRotated(exifData)) {
            matrix.postRotate(exifData.rotationDegrees.toFloat(), x, y)
        }

        // Center transformation around upper left
        val boundingRect = RectF(
            0f,
            0f,
            inBitmap.width.toFloat(),
            inBitmap.height.toFloat(),
        )
        // Rotating about the centre can push corners negative. For example, 100x50 turned 90°
        // spans x 25..75 and y -25..75, so it shifts by (-25, +25).
        matrix.mapRect(boundingRect)
        if (boundingRect.left != 0f || boundingRect.top != 0f) {
            matrix.postTranslate(-boundingRect.left, -boundingRect.top)
        }

        // The output size must match the turned image, or its corners are cut off.
        val newBitmap = if (ExifUtils.isSwapped(exifData)) {
            // Swapped orientations exchange width and height
            Bitmap.createBitmap(
                inBitmap.height,
                inBitmap.width,
                BitmapUtils.safeConfig(inBitmap),
            )
        } else {
            Bitmap.createBitmap(
                inBitmap.width,
                inBitmap.height,
                BitmapUtils.safeConfig(inBitmap),
            )
        }
        val canvas = Canvas(newBitmap)
        canvas.drawBitmap(inBitmap, matrix, paint)
        // The input is recycled, so callers must not use it after this call.
        inBitmap.recycle()
        return newBitmap
    }

    fun readExifData(
        mimeType: String,
        source: BufferedSource,
        exifPolicy: ExifPolicy,
    ): Orientation {
        // Only read EXIF data when the policy applies to this MIME type.
        if (!ExifUtils.supports(exifPolicy, mimeType)) {
            return Orientation.DEFAULT
        }
        // peek leaves the source unread, so decoding can still start from the beginning.
        val reader = ExifReader(ExifSource(source.peek().inputStream()))
        return Orientation(
            isFlipped = reader.isFlipped(),
            rotationDegrees = reader.rotationDegrees(),
        )
    }
}
