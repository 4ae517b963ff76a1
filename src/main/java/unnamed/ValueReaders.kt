/*
 * Extension readers on StringLookup that pass index lookups to tK and Mu1 factories.
 */
package unnamed

fun StringLookup.readRange(index: Int): tK {
    return tK.f(resolveString(index), hasString(index))
}

fun StringLookup.readGuessedType(index: Int): Mu1 {
    return Mu1.k(getString(index))
}
