package unnamed

interface DensityConverter {
    val density: Float

    /**
     * Converts a dp value to a packed sp text unit, using the scale converter for [density] when one applies.
     */
    fun dpToSp(dp: Float): Long {
        // The scale converter applies only for a supported density with scaling enabled; a null
        // converter falls back to linear, e.g. 16 dp at density 2.0 gives 8 sp.
        return if (ScaleConverters.isSupported(density) && !ScalingSettings.isDisabled()) {
            TextUnitUtil.sp(
                ScaleConverters.forScale(density).let { it?.toSp(dp) ?: let { dp / density } }
            )
        } else {
            TextUnitUtil.sp(dp / density)
        }
    }

    /**
     * Converts a packed sp text unit back, using the scale converter for [density] when one applies.
     */
    fun spToPx(sp: Long): Float {
        // Throws IllegalStateException for any unit other than sp.
        check(TextUnitValues.type(sp) == TextUnitType.Companion.sp()) {
            "Only Sp can convert to Px"
        }
        return if (ScaleConverters.isSupported(density) && !ScalingSettings.isDisabled()) {
            Dp.of(
                ScaleConverters.forScale(density).let {
                    it?.fromSp(TextUnitValues.value(sp)) ?: let { TextUnitValues.value(sp) * density }
                }
            )
        } else {
            // Linear case, e.g. 8 sp at density 2.0 gives 16.
            Dp.of(
                TextUnitValues.value(sp) * density
            )
        }
    }
}
