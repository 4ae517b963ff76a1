/*
 * Pairs a ClassId with an array nesting depth. Two instances are equal only when both parts match,
 * and they destructure into the element id and the depth.
 */
package unnamed

import kotlin.reflect.jvm.`internal`.impl.name.ClassId

class ArrayClassId(private val classId: ClassId, private val dimensions: Int) {
    val dimensionCount: Int get() = dimensions

    fun getElementClassId(): ClassId = classId

    operator fun component1(): ClassId = classId

    operator fun component2(): Int = dimensions

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrayClassId) return false

        if (classId != other.classId) return false
        if (dimensions != other.dimensions) return false

        return true
    }

    override fun hashCode(): Int {
        return classId.hashCode() * 31 + dimensions.hashCode()
    }

    /**
     * With depth 2 this yields "kotlin/Array<kotlin/Array<" + classId + ">>". With depth 0 it
     * yields the bare classId.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            for (i in 0..<dimensions) {
                append("kotlin/Array<")
            }
            append(classId)
            for (i in 0..<dimensions) {
                append(">")
            }
        }.toString()
    }
}
