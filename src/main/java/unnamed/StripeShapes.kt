/*
 * Holds a corner radius and two border stroke widths, and toShape builds rounded corners from
 * cornerRadius in dp.
 */
package unnamed

data class StripeShapes(val cornerRadius: Float,
                        val borderStrokeWidth: Float,
                        val borderStrokeWidthSelected: Float) {

    fun toShape(): Shape {
        return ShapeFactory.roundedCorners(cornerRadius.dp)
    }
}
