/*
 * Merges two collections into an insertion-ordered set without duplicates, and copies scopes other
 * than null and Scope.Empty into a Wu2.
 */
package unnamed

fun <T> mergeCollections(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
    // An empty second collection returns the first unchanged, even when it is null.
    if (collection.isEmpty()) {
        return collection1
    }
    if (collection1 == null) {
        return collection
    }

    val combinedPermissions: MutableCollection<T>
    // A LinkedHashSet first argument is changed in place and returned, so anyone else holding it
    // sees the added items.
    if (collection1 is LinkedHashSet<*>) {
        @Suppress("UNCHECKED_CAST")
        combinedPermissions = collection1 as LinkedHashSet<T>
        combinedPermissions.addAll(collection)
        return combinedPermissions
    }

    combinedPermissions = LinkedHashSet(collection1)
    combinedPermissions.addAll(collection)
    return combinedPermissions
}

internal fun filterScopes(scopes: Iterable<Scope?>): Wu2<Scope> {
    val filtered = Wu2<Scope>()
    for (scope in scopes) {
        if (scope != null && scope != Scope.Empty) {
            filtered.add(scope)
        }
    }
    return filtered
}
