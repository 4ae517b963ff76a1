package unnamed

object ParamFlattener {

    // This will use recursion to end up with a flat map
    private fun flatten(
        paramMap: Map<String, Any?>,
        path: String,
        output: MutableMap<ElementIdentifier, String?>
    ) {
        for (entry in paramMap.entries) {
            when (val value = entry.value) {
                null -> output[ElementIdentifier.fromKey(path.joinKey(entry.key))] = null
                // When we get a String, we know we have gone as far as is needed down the tree
                is String -> output[ElementIdentifier.fromKey(path.joinKey(entry.key))] = value
                // If we get a Map we need to recursively call this method
                is Map<*, *> -> flatten(value as Map<String, Any>, path.joinKey(entry.key), output)
            }
        }
    }

    /**
     * With an empty path the key is used as is. So "user" then "name" gives "user[name]", and a
     * further "first" gives "user[name][first]".
     */
    private fun String.joinKey(add: String): String =
        if (this.isNotEmpty()) {
            "$this[$add]"
        } else {
            add
        }

    /**
     * For example, {"a": {"b": "x"}, "c": null} gives a[b] to "x" and c to null. Values that are
     * neither String, Map nor null are left out.
     */
    fun toFlatMap(paramMap: Map<String, Any?>): Map<ElementIdentifier, String?> {
        val output = mutableMapOf<ElementIdentifier, String?>()
        flatten(paramMap, "", output)
        return output
    }
}
