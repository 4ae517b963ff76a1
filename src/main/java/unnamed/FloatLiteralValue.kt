/*
 * Wraps a Float constant. toString prints the value followed by literal text, so 1.5 gives
 * "1.5.toFloat()".
 */
package unnamed

class FloatLiteralValue(value: Float) : ConstantBase<Float>(value) {
    override fun getType(module: Br1): vt2 = module.m().B()

    override fun toString(): String = "$value.toFloat()"
}
