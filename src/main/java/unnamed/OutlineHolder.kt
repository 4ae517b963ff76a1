/*
 * Keeps an android.graphics.Outline and the clip geometry derived from a Shape, its size, layout
 * direction and density. updateProperties and setSize only mark the holder dirty, and the outline
 * is rebuilt lazily the next time getPath or getOutline runs. A rebuild asks the shape for an
 * OutlineResult and handles it as a rectangle, a rounded rectangle or a path. It records topLeft,
 * cachedSize and cornerRadius so that draw can clip with a plain rect, a cached rounded path or
 * the outline path. The outline is active only when clipToOutline is set or elevation is positive.
 */
package unnamed

import android.graphics.Outline
import android.os.Build
import kotlin.math.roundToInt

class OutlineHolder(var density: Density) {
    private val outline = Outline().apply { setAlpha(1.0f) }
    /**
     * Becomes false when a non-convex path cannot be set on older APIs; getOutline then returns
     * null even with clipping enabled.
     */
    private var outlineValid = true
    private var outlineSource: OutlineResult? = null
    private var outlinePath: Path2? = null

    /**
     * cachedSize, topLeft and cornerRadius describe the last rectangle or simple rounded
     * rectangle, and draw reads them. Each rebuild resets them to the full size at the origin with
     * no radius.
     */
    private var cachedSize: Size2 = Size2.Zero
    private var cachedPath: Path2? = null

    private var clipEnabled = false
    private var clipPathA: Path2? = null
    private var clipPathB: Path2? = null
    private var topLeft: Offset = Offset.Zero
    private var cornerRadius: Float = 0.0f

    /**
     * Set when the outline cannot clip, either for a non-convex path on API 28 or lower or when
     * Outline.canClip reports false.
     */
    private var clipUnsupported = false

    /**
     * Path that draw reuses for simple rounded rects, together with the RoundRect it was built
     * from.
     */
    private var cachedComposePath: Path2? = null
    private var lastRoundRect: RoundRect? = null

    private var dirty = false

    val isDirty: Boolean
        get() = dirty

    fun getPath(): Path2? {
        rebuildOutline()
        return outlinePath
    }

    /**
     * Do not modify the returned [android.graphics.Outline] concurrently - that is, when
     * there are more than one ongoing [getOutline] calls, modifying one instance also modifies
     * the other, which is dangerous.
     */
    fun getOutline(): Outline? {
        rebuildOutline()
        return if (clipEnabled && outlineValid) outline else null
    }

    fun canClipOutline(): Boolean = !clipUnsupported

    /**
     * Does not rebuild, so it tests against the source from the most recent rebuild. With clipping
     * off or no source yet, every point counts as inside.
     */
    fun isInOutline(position: Offset): Boolean {
        if (!clipEnabled) return true
        val source = outlineSource ?: return true
        return OutlineUtils.isInOutline(
            source,
            position.x,
            position.y,
            clipPathA,
            clipPathB
        )
    }

    /**
     * Chooses the clip in this order: the outline path (generic or non-simple rounded shapes),
     * then a rounded path if a radius was recorded, then a plain rect. For example, a 100x50
     * rectangle at the origin clips to (0, 0, 100, 50).
     */
    fun draw(canvas: Canvas2) {
        val path = getPath()
        if (path != null) {
            canvas.clipPath(path)
        } else if (cornerRadius > 0.0f) {
            var composePath = cachedComposePath
            val roundRect = lastRoundRect
            // The rounded path is rebuilt only when none exists or the geometry changed, and an
            // existing path object is reset and reused.
            if (composePath == null ||
                !matchesRoundRect(roundRect, topLeft, cachedSize, cornerRadius)
            ) {
                val rect = RoundRect(
                    topLeft.x, topLeft.y, topLeft.x + cachedSize.width,
                    topLeft.y + cachedSize.height, CornerRadiusFactory.create(cornerRadius)
                )
                if (composePath == null) {
                    composePath = PathFactory.create()
                } else {
                    composePath.reset()
                }
                composePath.addRoundRect(rect)
                lastRoundRect = rect
                cachedComposePath = composePath
            }
            canvas.clipPath(composePath)
        } else {
            val left = topLeft.x
            val top = topLeft.y
            val right = left + cachedSize.width
            val bottom = top + cachedSize.height
            canvas.clipRect(left, top, right, bottom)
        }
    }

    private fun matchesRoundRect(
        roundRect: RoundRect?,
        topLeft: Offset,
        size: Size2,
        cornerRadius: Float
    ): Boolean {
        // Edges and radius are compared as exact floats, and a non-simple rect never matches.
        return roundRect != null &&
                roundRect.isSimple &&
                roundRect.left == topLeft.x &&
                roundRect.top == topLeft.y &&
                roundRect.right == topLeft.x + size.width &&
                roundRect.bottom == topLeft.y + size.height &&
                CornerRadiusUtils.radius(roundRect.cornerRadius) == cornerRadius
    }

    /**
     * Alpha is applied at once without marking the holder dirty. The return value reports only a
     * shape change, even though the other changed properties also trigger a rebuild.
     */
    fun updateProperties(
        shape: Shape,
        alpha: Float,
        clipToOutline: Boolean,
        elevation: Float,
        layoutDirection: LayoutDirection,
        density: Density
    ): Boolean {
        outline.setAlpha(alpha)
        val shapeChanged = this.shape != shape
        if (shapeChanged) {
            this.shape = shape
            dirty = true
        }
        // Positive elevation enables the outline on its own; for example, elevation 4 with
        // clipToOutline false still sets clipEnabled.
        val clipEnabled = (clipToOutline || elevation > 0.0f)
        if (this.clipEnabled != clipEnabled) {
            this.clipEnabled = clipEnabled
            dirty = true
        }
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
            dirty = true
        }
        if (this.density != density) {
            this.density = density
            dirty = true
        }
        return shapeChanged
    }

    fun setSize(size: Size2) {
        if (this.size != size) {
            this.size = size
            dirty = true
        }
    }

    private fun rebuildOutline() {
        if (dirty) {
            // Geometry is reset before dispatching so that values from a previous shape are not
            // carried into the new outline.
            topLeft = Offset.Zero
            cachedSize = size
            cornerRadius = 0.0f
            outlinePath = null
            dirty = false
            clipUnsupported = false
            // Disabled clipping or a zero-width or zero-height size leaves the outline empty.
            if (clipEnabled && size.width > 0f && size.height > 0f) {
                outlineValid = true
                val source = shape.createOutline(size, layoutDirection, density)
                outlineSource = source
                when (source) {
                    is OutlineResult.Rectangle -> setRect(source.value)
                    is OutlineResult.Rounded -> setRoundRect(source.value)
                    is OutlineResult.Generic -> setPath(source.value)
                }
            } else {
                outline.setEmpty()
            }
        }
    }

    private fun setPath(composePath: Path2) {
        // Up to API 28 a non-convex path cannot be set on the outline
        if (Build.VERSION.SDK_INT <= 28 && !composePath.isConvex) {
            outlineValid = false
            outline.setEmpty()
            clipUnsupported = true
        } else {
            // Only an AndroidPath can hand over the platform Path that the outline needs.
            if (composePath is AndroidPath) {
                outline.setConvexPath(composePath.internalPath)
                clipUnsupported = !outline.canClip()
            } else {
                throw UnsupportedOperationException(
                    "Unable to obtain android.graphics.Path"
                )
            }
        }
        // The path is recorded even when it was rejected, so draw still clips to it.
        outlinePath = composePath
    }

    private fun setRect(rect: Rect2) {
        topLeft = OffsetFactory.create(rect.left, rect.top)
        cachedSize = SizeFactory.create(rect.width, rect.height)
        // Edges are rounded to whole pixels, so a left edge of 10.5 becomes 11.
        outline.setRect(
            rect.left.roundToInt(),
            rect.top.roundToInt(),
            rect.right.roundToInt(),
            rect.bottom.roundToInt()
        )
    }

    private fun setRoundRect(roundRect: RoundRect) {
        val radius = CornerRadiusUtils.radius(roundRect.cornerRadius)
        topLeft = OffsetFactory.create(roundRect.left, roundRect.top)
        cachedSize = SizeFactory.create(roundRect.width, roundRect.height)
        // Only a simple round rect maps onto Outline.setRoundRect with a single radius, and other
        // round rects are converted to a path.
        if (roundRect.isSimple) {
            outline.setRoundRect(
                roundRect.left.roundToInt(),
                roundRect.top.roundToInt(),
                roundRect.right.roundToInt(),
                roundRect.bottom.roundToInt(),
                radius
            )
            // Recording the radius lets draw build a rounded clip when no outline path exists.
            cornerRadius = radius
        } else {
            // The path object is kept across rebuilds and cleared before the new round rect is
            // added.
            val composePath = cachedPath ?: PathFactory
                .create().also {
                    cachedPath = it
                }
            composePath.reset()
            composePath.addRoundRect(roundRect)
            setPath(composePath)
        }
    }

    /**
     * Inputs that updateProperties and setSize compare against; a change to any of them marks the
     * holder dirty.
     */
    private var shape: Shape = RectangleShape

    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    private var size: Size2 = Size2.Zero
}
