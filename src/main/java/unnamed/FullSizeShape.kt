package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Shape whose outline is the pill path built for the whole given size.
class FullSizeShape : Shape {
    /**
     * Receives the laid-out size, so the pill path always spans the current bounds.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        return Outline.Generic(
            path = PillPath.createPillPath(size)
        )
    }
}
