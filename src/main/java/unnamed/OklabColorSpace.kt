/*
 * Implements a Lab color space on top of XYZ. Forward conversions apply rgbToLms, a signed cube
 * root and then lmsToLab. Reverse conversions clamp to the component ranges, apply labToLms, cube
 * each value and then apply lmsToRgb. The array methods overwrite the caller's array in place,
 * while the scalar methods compute one matrix row at a time.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign

internal class OklabColorSpace(
    name: String,
    id: Int,
) : ColorSpace(name, ColorModel.Lab, id) {

    /**
     * Lightness (component 0) runs from 0 to 1 and both other axes from -0.5 to 0.5; the clamps in
     * toXy, toXyz and toZ use the same bounds.
     */
    override fun getMinValue(component: Int) = if (component == 0) 0.0f else -0.5f
    override fun getMaxValue(component: Int) = if (component == 0) 1.0f else 0.5f

    override fun fromXyz(v: FloatArray): FloatArray {
        ColorMatrix.transform(rgbToLms, v)
        // The sign is kept because pow with a fractional exponent gives NaN for a negative base;
        // for example, -8 becomes -1 * 8^(1/3) = -2.
        v[0] = sign(v[0]) * abs(v[0]).pow(1f / 3f)
        v[1] = sign(v[1]) * abs(v[1]).pow(1f / 3f)
        v[2] = sign(v[2]) * abs(v[2]).pow(1f / 3f)
        ColorMatrix.transform(lmsToLab, v)
        return v
    }

    override fun toXy(r: Float, g: Float, b: Float): Long {
        val clampedR = r.coerceIn(0f, 1f)
        val clampedG = g.coerceIn(-0.5f, 0.5f)
        val clampedB = b.coerceIn(-0.5f, 0.5f)

        // Cubing each LMS row undoes the cube root from fromXyz, so a row value of 0.5 gives
        // 0.125. Only the first two rows of lmsToRgb are needed for the packed x and y.
        val l = ColorMatrix.row0(labToLms, clampedR, clampedG, clampedB).let { it * it * it }
        val m = ColorMatrix.row1(labToLms, clampedR, clampedG, clampedB).let { it * it * it }
        val s = ColorMatrix.row2(labToLms, clampedR, clampedG, clampedB).let { it * it * it }

        val x = ColorMatrix.row0(lmsToRgb, l, m, s)
        val y = ColorMatrix.row1(lmsToRgb, l, m, s)

        // x fills the high 32 bits and y the low 32 bits; the mask stops a negative y bit pattern,
        // such as that of -1f, from sign-extending over x.
        return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
    }

    /**
     * Follows the same path as fromXyz but on scalars; ColorUtils.pack combines the Lab result and
     * alpha for the given container space.
     */
    override fun xyzaToColor(x: Float, y: Float, z: Float, alpha: Float, container: ColorSpace): Long {
        var l = ColorMatrix.row0(rgbToLms, x, y, z)
        var m = ColorMatrix.row1(rgbToLms, x, y, z)
        var s = ColorMatrix.row2(rgbToLms, x, y, z)

        l = sign(l) * abs(l).pow(1f / 3f)
        m = sign(m) * abs(m).pow(1f / 3f)
        s = sign(s) * abs(s).pow(1f / 3f)

        return ColorUtils.pack(
            ColorMatrix.row0(lmsToLab, l, m, s),
            ColorMatrix.row1(lmsToLab, l, m, s),
            ColorMatrix.row2(lmsToLab, l, m, s),
            alpha,
            container,
        )
    }

    /**
     * Because the input is clamped first, a round trip through fromXyz returns the same values
     * only for Lab input already inside the ranges.
     */
    override fun toXyz(v: FloatArray): FloatArray {
        v[0] = v[0].coerceIn(0f, 1f)
        v[1] = v[1].coerceIn(-0.5f, 0.5f)
        v[2] = v[2].coerceIn(-0.5f, 0.5f)

        ColorMatrix.transform(labToLms, v)

        // v[0] *= v[0] * v[0] yields v[0] cubed, so 0.5 becomes 0.5 * 0.25 = 0.125.
        v[0] *= v[0] * v[0]
        v[1] *= v[1] * v[1]
        v[2] *= v[2] * v[2]

        ColorMatrix.transform(lmsToRgb, v)

        return v
    }

    /**
     * Computes only the third XYZ component, repeating the clamp and cube steps of toXy.
     */
    override fun toZ(r: Float, g: Float, b: Float): Float {
        val clampedR = r.coerceIn(0f, 1f)
        val clampedG = g.coerceIn(-0.5f, 0.5f)
        val clampedB = b.coerceIn(-0.5f, 0.5f)

        val m0 = ColorMatrix.row0(labToLms, clampedR, clampedG, clampedB)
        val m1 = ColorMatrix.row1(labToLms, clampedR, clampedG, clampedB)
        val m2 = ColorMatrix.row2(labToLms, clampedR, clampedG, clampedB)

        return ColorMatrix.row2(lmsToRgb, m0 * m0 * m0, m1 * m1 * m1, m2 * m2 * m2)
    }

    /**
     * The inverse matrices are derived from the forward ones, so both directions of the conversion
     * stay consistent. rgbToLms includes a Bradford adaptation from the D50 white point of
     * the XYZ input to D65.
     */
    companion object {
        private val rgbToLms = ColorMatrix.multiply(
            floatArrayOf(
                0.8189330101f, 0.0329845436f, 0.0482003018f,
                0.3618667424f, 0.9293118715f, 0.2643662691f,
                -0.1288597137f, 0.0361456387f, 0.6338517070f,
            ),
            ColorMatrix.chromaticAdaptation(
                Adaptation.Bradford.transform,
                Illuminant.D50.toXyz(),
                Illuminant.D65.toXyz(),
            ),
        )

        private val lmsToLab = floatArrayOf(
            0.2104542553f, 1.9779984951f, 0.0259040371f,
            0.7936177850f, -2.4285922050f, 0.7827717662f,
            -0.0040720468f, 0.4505937099f, -0.8086757660f,
        )

        private val lmsToRgb = ColorMatrix.invert(rgbToLms)
        private val labToLms = ColorMatrix.invert(lmsToLab)
    }
}
