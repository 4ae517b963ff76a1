/*
 * Holds default qualifier values per target; lookups return null when absent.
 */
package unnamed

import java.util.EnumMap

class DefaultQualifiers(val qualifiers: EnumMap<QualifierTarget, QualifierValue>) {
    fun qualifierFor(qualifier: QualifierTarget): QualifierValue? {
        return qualifiers[qualifier]
    }
}
