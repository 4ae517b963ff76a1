package unnamed

interface LayoutScope : Density {
    val layoutDirection: LayoutDirection
    /**
     * Defaults to false; implementers override it to report focusability.
     */
    val isFocusable: Boolean get() = false
}
