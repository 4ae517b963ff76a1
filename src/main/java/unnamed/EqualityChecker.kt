/*
 * Compares two AW2 values by delegating to a2.a.b, with Vs2.a as the first argument.
 */
package unnamed

object EqualityChecker {

    fun areEqual(a: AW2, b: AW2): Boolean = a2.a.b(
        Vs2.a,
        a,
        b
    )
}
