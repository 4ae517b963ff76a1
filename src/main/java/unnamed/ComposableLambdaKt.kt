/*
 * Computes bit positions for three-bit slots, compares z72 values, and builds ComposableLambdaImpl
 * instances that are either remembered in a composer group or created fresh.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Shifts [bits] left to the position of [slot], with three bits per slot and slots wrapping
 * after 10.
 */
fun shiftForSlot(bits: Int, slot: Int): Int {
    // Example: slot 12 wraps to 2, so the shift is 2*3+1 = 7, and bits 1 give 128.
    return (bits shl ((slot % 10) * 3 + 1))
}

internal inline fun shiftForSlotOne(slot: Int): Int {
    return shiftForSlot(1, slot)
}

internal inline fun shiftForSlotTwo(slot: Int): Int {
    return shiftForSlot(2, slot)
}

/**
 * A null receiver always matches; two A72 values match if s() is false, they are equal, or their
 * j() values agree; any other pair does not.
 */
fun z72?.areEquivalent(other: z72): Boolean {
    if (this == null) {
        return true
    }
    if (this is A72 && other is A72) {
        return !this.s() ||
                this == other ||
                this.j() == other.j()
    }
    return false
}

fun rememberComposableLambda(
    composer: Composer,
    key: Int,
    tracked: Boolean,
    block: Any,
): ComposableLambda {
    composer.startReplaceableGroup(key.rotateLeft(1))
    val slot = composer.rememberedValue()
    val result: ComposableLambdaImpl
    // The first composition stores a new instance. Later compositions reuse it and swap in the new
    // block, so the lambda's identity stays the same.
    if (slot === Composer.Empty) {
        result = ComposableLambdaImpl(key, tracked, block)
        composer.updateRememberedValue(result)
    } else {
        result = slot as ComposableLambdaImpl
        result.update(block)
    }
    composer.endReplaceableGroup()
    return result
}

fun composableLambdaInstance(
    key: Int,
    tracked: Boolean,
    block: Any,
): ComposableLambda {
    // The instance is not remembered, so each call returns a new one.
    return ComposableLambdaImpl(key, tracked, block)
}
