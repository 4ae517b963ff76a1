/*
 * Builds anchor boxes for an image of the trained size from two feature-map layers, concatenates
 * them and passes each box to PriorBoxUtils.clamp with bounds 0 and 1. Each layer emits three
 * boxes per feature-map cell, with cells taken row by row. PriorBoxUtils.boxOf builds each box
 * from a centre and a size, both taken relative to the image.
 */
package unnamed

import android.util.Size
import kotlin.math.sqrt

object PriorBoxGenerator {
    fun generateAnchors(
        trainedImageSize: Size
    ): Array<FloatArray> {
        // The first layer gives 38*24*3 = 2736 boxes and the second 19*12*3 = 684, so the result
        // holds 3420 boxes in that order.
        val priors = generateLayerBoxes(
            trainedImageSize = trainedImageSize,
            featureMapSize = Size(38, 24),
            shrinkage = Size(16, 16),
            boxSizeMin = 14.0f,
            boxSizeMax = 30.0f,
            aspectRatio = 3.0f
        ) + generateLayerBoxes(
            trainedImageSize = trainedImageSize,
            featureMapSize = Size(19, 12),
            shrinkage = Size(31, 31),
            boxSizeMin = 30.0f,
            boxSizeMax = 45.0f,
            aspectRatio = 3.0f
        )
        for (boxPrior in priors) {
            PriorBoxUtils.clamp(boxPrior, 0.0f, 1.0f)
        }

        return priors
    }

    private fun generateLayerBoxes(
        trainedImageSize: Size,
        featureMapSize: Size,
        shrinkage: Size,
        boxSizeMin: Float,
        boxSizeMax: Float,
        aspectRatio: Float,
    ): Array<FloatArray> {
        // Counts shrinkage steps across the image, and a centre at column j lands at (j + 0.5) /
        // scaleW; e.g. width 608 / 16 = 38 puts j = 0 at 0.5 / 38 ≈ 0.013.
        val scaleW = trainedImageSize.width.toFloat() / shrinkage.width
        val scaleH = trainedImageSize.height.toFloat() / shrinkage.height
        val sqrtAspectRatio = sqrt(aspectRatio)

        // Box index k maps to cell k / 3 and kind k % 3; e.g. k = 7 is cell 2, which with a width
        // of 38 is row i = 0, column j = 2, kind 1.
        return Array(featureMapSize.width * featureMapSize.height * 3) { boxIndex: Int ->
            when (boxIndex % 3) {
                // Regular box
                0 -> {
                    val index = boxIndex / 3
                    val i = index.div(featureMapSize.width)
                    val j = index % featureMapSize.width

                    createPriorBox(scaleW, scaleH, trainedImageSize, j, i, boxSizeMin, 1f)
                }

                // 'Second' box with bigger size
                1 -> {
                    // The size is the geometric mean of min and max, e.g. sqrt(14 * 30) ≈ 20.5 for
                    // the first layer.
                    val index = boxIndex / 3
                    val i = index.div(featureMapSize.width)
                    val j = index % featureMapSize.width

                    createPriorBox(
                        scaleW,
                        scaleH,
                        trainedImageSize,
                        j,
                        i,
                        sqrt(boxSizeMax * boxSizeMin),
                        sqrtAspectRatio,
                    )
                }

                // Aspect ratio boxes
                else -> {
                    val index = boxIndex / 3
                    val i = index.div(featureMapSize.width)
                    val j = index % featureMapSize.width

                    createPriorBox(scaleW, scaleH, trainedImageSize, j, i, boxSizeMin, sqrtAspectRatio)
                }
            }
        }
    }

    /**
     * The width is boxSizeMin over the image width and only the height is scaled by aspectRatio,
     * so kind 0 is square in pixels while kinds 1 and 2 are sqrt(3) ≈ 1.73 times as tall as wide.
     */
    private fun createPriorBox(
        scaleW: Float,
        scaleH: Float,
        imageSize: Size,
        j: Int,
        i: Int,
        boxSizeMin: Float,
        aspectRatio: Float,
    ) = PriorBoxUtils.boxOf(
        (j + 0.5f) / scaleW,
        (i + 0.5f) / scaleH,
        boxSizeMin / imageSize.width,
        boxSizeMin / imageSize.height * aspectRatio,
    )
}
