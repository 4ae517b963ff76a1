/*
 * Value class typing a packed Int, usually stored as the bare Int.
 */
package unnamed

@JvmInline
value class PointerKeyboardModifiers(val packedValue: Int)
