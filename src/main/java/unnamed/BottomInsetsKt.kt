/*
 * Wraps a HeightInsetsModifier whose height is the bottom inset, and attaches a named inspector
 * entry only when debug inspector info is enabled.
 */
package unnamed

fun androidx.compose.ui.d.bottomInsets(insets: WindowInsets) = this.l(
    HeightInsetsModifier(
        insets = insets,
        inspectorInfo = if (InspectorInfoUtils.isDebugInspectorInfoEnabled()) {
            {
                setName("insetsBottomHeight")
                properties().set("insets", insets)
            }
        } else {
            InspectorInfoUtils.noInspectorInfo()
        },
        heightFunction = BottomInsetsHeightFunction,
    )
)
