package unnamed

/**
 * A weak collection similar to [WeakHashMap] but not requiring to be a map.
 *
 * The collection works off identity (===) and performs a fast identity hash code.
 *
 * Entries are kept sorted by hash, so lookups use a binary search instead of a linear scan.
 */
internal class WeakIdentitySet<T> {
    /**
     * Only slots [0, size) of entries and hashes are in use.
     */
    var size: Int = 0
    /**
     * Capacity starts at 16 and doubles when full. entries and hashes always grow together and
     * stay index-aligned.
     */
    var entries: Array<WeakEntry<T>?> = Array(16) { null }
        private set
    var hashes: IntArray = IntArray(16)
        private set

    /**
     * Add a [value] to the set. Returns true if the value was added, false if it was
     * already in the set.
     */
    fun add(value: T): Boolean {
        val size = size
        val hash = identityHash(value)
        if (size > 0) {
            val index = indexOf(value, hash)
            if (index >= 0) return false
            // indexOf encodes a miss as -(insertionPoint + 1), so -3 becomes insertion point 2.
            val insertionPoint = -(index + 1)
            val entries = entries
            val hashes = hashes

            // When full, everything is copied into arrays twice the size, leaving a gap. For size
            // 16 with point 5, [5,16) moves to [6,17) and [0,5) stays put.
            if (size == entries.size) {
                val newEntries = arrayOfNulls<WeakEntry<T>>(size * 2)
                val newHashes = IntArray(size * 2)
                entries.copyInto(
                    newEntries,
                    destinationOffset = insertionPoint + 1,
                    startIndex = insertionPoint,
                    endIndex = size
                )
                entries.copyInto(
                    newEntries,
                    endIndex = insertionPoint
                )
                hashes.copyInto(
                    newHashes,
                    destinationOffset = insertionPoint + 1,
                    startIndex = insertionPoint,
                    endIndex = size
                )
                hashes.copyInto(
                    newHashes,
                    endIndex = insertionPoint
                )
                this.entries = newEntries
                this.hashes = newHashes
            } else {
                // With room left, the tail shifts one slot right within the same arrays to open
                // the gap.
                entries.copyInto(
                    entries,
                    destinationOffset = insertionPoint + 1,
                    startIndex = insertionPoint,
                    endIndex = size
                )
                hashes.copyInto(
                    hashes,
                    destinationOffset = insertionPoint + 1,
                    startIndex = insertionPoint,
                    endIndex = size
                )
            }
            this.entries[insertionPoint] = WeakEntry(value)
            this.hashes[insertionPoint] = hash
            this.size++
            return true
        } else {
            // An empty set needs no search. Capacity never shrinks, so slot 0 always exists.
            entries[0] = WeakEntry(value)
            hashes[0] = hash
            this.size++
            return true
        }
    }

    private fun indexOf(value: T, hash: Int): Int {
        // Binary search the hashes array
        var low = 0
        var high = size - 1

        while (low <= high) {
            // Using ushr keeps the midpoint correct even if low + high overflows Int.
            val mid = (low + high) ushr 1
            val midHash = hashes[mid]

            when {
                midHash < hash -> low = mid + 1
                midHash > hash -> high = mid - 1
                else -> {
                    val entry = entries[mid]
                    // A cleared weak reference yields null here, so it never matches a live value.
                    if (value === entry?.get()) return mid

                    // Items with the same hash may not be in the same order (required by binary
                    // search) as equality is based on identity, which has no order.
                    // If the match (if any) isn't found we must find the next matching hash and walk
                    // backwards then forwards to check, otherwise the insertion location is based on
                    // the search order.
                    return findEquivalentIndex(mid, value, hash)
                }
            }
        }

        // The insertion point is stored negatively so that point 0 (-1) stays distinct from a hit
        // at index 0.
        return -(low + 1) // Not found
    }

    /**
     * Entries sharing a hash are in no particular order, so every neighbour with valueHash must be
     * checked.
     */
    private fun findEquivalentIndex(midIndex: Int, value: T, valueHash: Int): Int {
        // Walk backwards to find an entry matching the hash
        var index = midIndex - 1
        while (index > -1 && hashes[index] == valueHash) {
            val entry = entries[index]
            val candidate = entry?.get()
            if (value === candidate) return index
            index--
        }

        // Not found backwards, must search forwards
        index = midIndex + 1
        val size = size
        // If nothing matches, index ends just past the last equal hash, so a new value goes at the
        // end of that run.
        while (index < size && hashes[index] == valueHash) {
            val entry = entries[index]
            val candidate = entry?.get()
            if (value === candidate) return index
            index++
        }

        // Not found
        return -(index + 1)
    }
}
