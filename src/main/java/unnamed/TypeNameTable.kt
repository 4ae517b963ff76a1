/*
 * Builds a name table from a type table, passing its nullable types as a set and its records
 * through RecordMapper.
 */
package unnamed

class TypeNameTable(val types: MetadataProto.TypeTable, strings: Array<String>) : TypeNameTableBase(
    strings,
    (if (types.nullableTypes.isEmpty()) {
        emptySet()
    } else {
        types.nullableTypes.toSet()
    }),
    RecordMapper.create(types.recordList)
)
