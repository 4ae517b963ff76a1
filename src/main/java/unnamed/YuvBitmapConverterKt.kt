/*
 * Converts CameraX frames to Bitmaps through RenderScript and orients sizes to the display.
 * YUV_420_888 frames are first repacked into one NV21 array: luma is copied whole or row by row,
 * then chroma is copied in one block when the V and U buffers alias in NV21 order, or else byte by
 * byte as V,U pairs. NV21 frames hand plane 0 to Ku1 directly, and any other format throws.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.renderscript.RenderScript
import android.util.Size
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer
import java.nio.ReadOnlyBufferException
import kotlin.math.max
import kotlin.math.min

internal fun orientedSize(size: Size, displaySize: Size) = fitSizeToDisplay(size, displaySize)

internal fun ImageProxy.toBitmap(renderScript: RenderScript) = imageProxyToBitmap(this, renderScript)

/**
 * Turns [size] to landscape or portrait so that it matches the orientation of [displaySize].
 */
private fun fitSizeToDisplay(size: Size, displaySize: Size): Size {
    // A landscape or square display puts the longer side first; e.g. 480x640 against a 1920x1080
    // display becomes 640x480.
    return if (displaySize.width >= displaySize.height) {
        Size(max(size.width, size.height), min(size.width, size.height))
    } else {
        Size(min(size.width, size.height), max(size.width, size.height))
    }
}

fun imageProxyToBitmap(image: ImageProxy, renderScript: RenderScript): Bitmap {
    return when (image.format) {
        ImageFormat.YUV_420_888 -> {
            val width = image.width
            val height = image.height
            val nv21 = yuv420ToNv21(
                width,
                height,
                image.planes.map(ImageProxy.PlaneProxy::getBuffer).toTypedArray(),
                image.planes.a(ImageProxy.PlaneProxy::getRowStride),
                image.planes.a(ImageProxy.PlaneProxy::getPixelStride)
            )
            Ku1(width, height, nv21).a(renderScript)
        }
        ImageFormat.NV21 -> {
            val width = image.width
            val height = image.height
            val y = image.planes[0].buffer.b()
            Ku1(width, height, y).a(renderScript)
        }
        else -> throw GP0(image.format)
    }
}

/**
 * Converts YUV_420_888 to NV21 bytearray.
 */
fun yuv420ToNv21(
    width: Int,
    height: Int,
    planeBuffers: Array<ByteBuffer>,
    rowStrides: IntArray,
    pixelStrides: IntArray
): ByteArray {
    // Integer division: 640x480 gives 307200 luma bytes plus two chroma blocks of 76800, 460800
    // bytes in all.
    val ySize = width * height
    val uvSize = width * height / 4

    val nv21 = ByteArray(ySize + uvSize * 2)

    val yBuffer = planeBuffers[0] // Y
    val uBuffer = planeBuffers[1] // U
    val vBuffer = planeBuffers[2] // V

    var rowStride = rowStrides[0]
    check(pixelStrides[0] == 1)
    var pos = 0

    if (rowStride == width) {
        yBuffer.get(nv21, 0, ySize)
        pos += ySize
    } else {
        // Starts one stride below zero so the first pass reads row 0; later passes skip each row's
        // padding past width.
        var yBufferPos = -rowStride.toLong() // not an actual position
        while (pos < ySize) {
            yBufferPos += rowStride.toLong()
            yBuffer.position(yBufferPos.toInt())
            yBuffer.get(nv21, pos, width)
            pos += width
        }
    }

    rowStride = rowStrides[2]
    val pixelStride = pixelStrides[2]

    // Both chroma planes are read with one shared offset below, so their strides must match.
    check(rowStride == rowStrides[1])
    check(pixelStride == pixelStrides[1])

    if (pixelStride == 2 && rowStride == width &&
        uBuffer[0] == vBuffer[1]
    ) {
        // maybe V an U planes overlap as per NV21, which means vBuffer[1] is alias of uBuffer[0]
        val savePixel = vBuffer[1]
        // The inverted byte always differs from the original, so if U then reads it back the
        // buffers share memory; a read-only buffer throws and the pixel loop runs instead.
        val newUValue = savePixel.inv()
        try {
            vBuffer.put(1, newUValue)
            if (uBuffer[0] == newUValue) {
                vBuffer.put(1, savePixel)
                vBuffer.position(0)
                uBuffer.position(0)
                vBuffer.get(nv21, ySize, 1)
                // From its first byte the U buffer already alternates U and V, so after the first
                // V byte one bulk copy completes the NV21 chroma.
                uBuffer.get(nv21, ySize + 1, uBuffer.remaining())
                return nv21 // shortcut
            }
            vBuffer.put(1, savePixel)
        } catch (e: ReadOnlyBufferException) {
        }
    }

    // unfortunately, the check failed. We must save U and V pixel by pixel
    for (row in 0 until height / 2) {
        for (col in 0 until width / 2) {
            // E.g. pixel stride 2 and row stride 640: col 3, row 1 reads offset 646 in both
            // planes.
            val vuPos = col * pixelStride + row * rowStride
            nv21[pos++] = vBuffer[vuPos]
            nv21[pos++] = uBuffer[vuPos]
        }
    }

    return nv21
}
