/*
 * Encodes each captured frame's bitmap with the resolved configs into Base64. It positions the
 * frame with a matrix built from its scaled screen bounds, shifted into the encoded region. It
 * returns the images together with metadata taken from the configs and the frame count.
 */
package unnamed

internal fun Collection<FrameCapture>.encodeImages(
  imageConfigs: ImageConfigs
): Pair2<List<EncodedImage>, ImageMetadata> {
  val (baseImageConfig, frameImageConfig) = imageConfigs.resolve()
  var totalDataSize = 0
  val encodedImages = map { frame ->
    val bitmap = frame.snapshot.image.bitmap
    val (data, bounds) = encodeBitmap(bitmap, baseImageConfig, frameImageConfig)
    val encode = data.toBase64()
    // Counts Base64 characters rather than raw bytes; this sum becomes the metadata's total data
    // size.
    totalDataSize += encode.length
    // Place the frame in its screen bounds, relative to the encoded region.
    val frameBounds = scaledBounds(bitmap.bounds(), frame.snapshot.image.scale, frame.snapshot.position)
      .offsetBy(-bounds.left, -bounds.top)
    EncodedImage(
      encode = encode,
      matrix = Matrix4.fromRect(frameBounds)
    )
  }
  val metadata = ImageMetadata(
    finalScale = baseImageConfig.finalScale,
    framesPerSecond = frameImageConfig.framesPerSecond.toFloat(),
    totalDataSize = totalDataSize,
    totalFrameCount = encodedImages.size,
    repeatCount = frameImageConfig.repeatCount
  )
  return Pair2(encodedImages, metadata)
}
