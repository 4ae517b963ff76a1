/*
 * Exposes a node's owner, throwing IllegalStateException if none is set, and one shared density
 * created with scale 1.
 */
@file:JvmName("LayoutNodeUtils")

package unnamed

import androidx.compose.ui.node.Owner

val androidx.compose.ui.node.f.owner: Owner
    get() = checkNotNull(k0()) { "LayoutNode should be attached to an owner" }

val defaultDensity: Density
    get() = DEFAULT_DENSITY

private val DEFAULT_DENSITY = createDensity(1.0f)
