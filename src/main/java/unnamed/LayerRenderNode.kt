package unnamed

/**
 * A drawing layer that can be updated, drawn, resized, moved and transformed.
 * Sizes, positions and offsets are passed packed into a [Long].
 */
internal interface LayerRenderNode {
    fun updateLayerProperties(scope: androidx.compose.ui.graphics.d, layoutDirection: LayoutDirection, density: Density)
    fun updateDisplayList(drawBlock: (Canvas2) -> Unit, invalidateParentLayer: () -> Unit)
    fun drawLayer(canvas: Canvas2)
    fun resize(size: Long)
    fun movePosition(position: Long)
    fun discardDisplayList()
    fun isInLayer(position: Long): Boolean
    fun mapOffset(point: Long, inverse: Boolean): Long
    /**
     * With no return value, the mapped bounds can only come back through rect.
     */
    fun mapBounds(rect: BoundsRect, inverse: Boolean)
    /**
     * Results come back only through the passed matrix array.
     */
    fun transformMatrix(matrix: FloatArray)
    fun inverseTransformMatrix(matrix: FloatArray)
    fun invalidate()
    fun destroy()
}
