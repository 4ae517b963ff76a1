/*
 * Maps builtin properties to the JVM names they are read through and builds lookups over that
 * table. namesByOrigin inverts the table, and getBuiltinNames reads from it. The other sets are
 * built from the same table's keys and names when the object is first used.
 */
package unnamed

object SpecialBuiltinMembers {
    /**
     * Takes a JVM name and returns the builtin property names that map to it, or an empty list if
     * none do.
     */
    fun getBuiltinNames(name1: Name): List<Name> = namesByOrigin[name1] ?: emptyList()

    // Builtin properties and the JVM getter names they are accessed by
    val propertyNameMap: Map<AnnotationKey, Name> = mapOf(
        safeChildOf(BuiltinNames.FqNames.enumClass, "name") to BuiltinNames.NAME,
        safeChildOf(BuiltinNames.FqNames.enumClass, "ordinal") to Name.identifier("ordinal"),
        childOf(BuiltinNames.FqNames.collection, "size") to Name.identifier("size"),
        childOf(BuiltinNames.FqNames.map, "size") to Name.identifier("size"),
        safeChildOf(BuiltinNames.FqNames.charSequence, "length") to Name.identifier("length"),
        childOf(BuiltinNames.FqNames.map, "keys") to Name.identifier("keySet"),
        childOf(BuiltinNames.FqNames.map, "values") to Name.identifier("values"),
        childOf(BuiltinNames.FqNames.map, "entries") to Name.identifier("entrySet"),
    )

    /**
     * Groups short names by JVM name and drops duplicates: "size" comes from both collection and
     * map but is listed once, and "keySet" maps to ["keys"].
     */
    private val namesByOrigin: Map<Name, List<Name>> =
        propertyNameMap.entries
            .map { (k, v) -> k.shortName() to v }
            .groupBy({ (_, v) -> v }) { (k, _) -> k }
            .mapValues { (_, v) -> v.distinct() }

    /**
     * Passes each key's parent through ClassMapper and appends the JVM name to the result. The
     * LinkedHashSet keeps the table's order.
     */
    private val mapFqNames: Set<AnnotationKey> =
        propertyNameMap.entries.mapTo(LinkedHashSet()) { (key, name) ->
            ClassMapper.mapToClassId(key.parent().toUnsafe())!!.asSingleKey().child(name)
        }

    val mapClassIds: Set<AnnotationKey> = propertyNameMap.keys

    /**
     * Being a set, this holds "size" only once, although two keys end in it.
     */
    val sourceNames: Set<Name> = mapClassIds.map { it.shortName() }.toSet()
}
