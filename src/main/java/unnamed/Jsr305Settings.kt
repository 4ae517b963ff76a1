/*
 * Holds reporting levels for annotations and derives an all-ignore flag and a list of
 * descriptions.
 */
package unnamed

data class Jsr305Settings(
    val globalLevel: ReportLevel,
    val migrationLevel: ReportLevel? = null,
    val userDefinedLevelForSpecificAnnotation: Map<AnnotationKey, ReportLevel> =
        emptyMap()
) {
    /**
     * False whenever migrationLevel is null, even with a global IGNORE and no overrides.
     */
    val isAllIgnore: Boolean =
        globalLevel == ReportLevel.IGNORE &&
            migrationLevel == ReportLevel.IGNORE &&
            userDefinedLevelForSpecificAnnotation.isEmpty()

    /**
     * Computed once on first access; the order is global, then migration, then the overrides in
     * map order.
     */
    private val descriptions by lazy {
        val answer = mutableListOf<String>()
        answer.add(globalLevel.description)
        migrationLevel?.let { summary -> answer.add("under-migration:${summary.description}") }
        userDefinedLevelForSpecificAnnotation.forEach { (name, summary) ->
            answer.add("@$name:${summary.description}")
        }
        answer.toTypedArray()
    }
}
