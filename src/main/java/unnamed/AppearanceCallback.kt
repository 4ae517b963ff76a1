package unnamed

/**
 * Callback that applies an [Appearance] to the given data.
 */
interface AppearanceCallback {
    /**
     * @param data data the appearance is applied to
     * @param appearance appearance to apply
     */
    fun applyAppearance(data: AppearanceData, appearance: Appearance)
}
