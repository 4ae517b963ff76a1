/*
 * Keeps keys and values in parallel arrays sorted by identity hash code, and matches keys by
 * reference rather than by equals. A lookup binary-searches on the hash, then scans the neighbours
 * that share that hash. A miss returns minus one minus the insertion point. The put method turns
 * that back into a slot, shifts later entries right and inserts, doubling both arrays when they
 * are full.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.identityHashCode

internal class SortedArrayMap<Key, Value> internal constructor(capacity: Int = 16) {
  var keys = arrayOfNulls<Any>(capacity)
    private set
  var values = arrayOfNulls<Any>(capacity)
    private set
  var size = 0
    private set

  val isNotEmpty: Boolean
    get() = size > 0

  /**
   * Nulls every slot as well as resetting the size, so the arrays keep no references to old keys
   * or values.
   */
  fun clear() {
    size = 0
    keys.fill(null)
    values.fill(null)
  }

  fun containsKey(key: Key): Boolean {
    return indexOfKey(key) >= 0
  }

  fun indexOfKey(key: Any?): Int {
    val keyHash = identityHashCode(key)
    var high = size - 1
    var low = 0
    val keys = keys
    while (low <= high) {
      val mid = low + high ushr 1
      val midHash = identityHashCode(keys[mid])
      if (midHash < keyHash) {
        low = mid + 1
      } else if (midHash > keyHash) {
        high = mid - 1
      } else if (key === keys[mid]) {
        return mid
      } else {
        return scanForKey(mid, key, keyHash)
      }
    }
    // Example: with key hashes 3, 5 and 9 and a key whose hash is 7, the search ends with low at 2
    // and returns -3; put reads this back as slot 2.
    return -(low + 1)
  }

  fun scanForKey(midIndex: Int, key: Any?, keyHash: Int): Int {
    val keys = keys
    val count = size
    // Scan neighbors with the same hash for referential equality.
    for (i in midIndex - 1 downTo 0) {
      if (keys[i] === key) return i
      if (identityHashCode(keys[i]) != keyHash) break
    }
    for (i in midIndex + 1 until count) {
      if (keys[i] === key) return i
      // This index is past the run of equal hashes, so it is where the missing key would be
      // inserted.
      if (identityHashCode(keys[i]) != keyHash) return -(i + 1)
    }
    return -(count + 1)
  }

  operator fun get(key: Key): Value? {
    val index = indexOfKey(key)
    return if (index >= 0) {
      @Suppress("UNCHECKED_CAST")
      values[index] as Value
    } else {
      null
    }
  }

  fun put(key: Key, value: Value) {
    var localKeys = keys
    var localValues = values
    val count = size

    val index = indexOfKey(key)
    if (index >= 0) {
      localValues[index] = value
    } else {
      // Reverses the -(low + 1) encoding from indexOfKey.
      val low = -(index + 1)

      if (count == localKeys.size) {
        // Resize, then copy both halves of each array.
        val n = count * 2
        val nk = arrayOfNulls<Any>(n)
        val nv = arrayOfNulls<Any>(n)

        // Copy after:
        localKeys.copyInto(nk, low + 1, low, count)
        localValues.copyInto(nv, low + 1, low, count)

        // Copy before:
        localKeys.copyInto(nk, 0, 0, low)
        localValues.copyInto(nv, 0, 0, low)

        localKeys = nk
        localValues = nv
      } else {
        localKeys.copyInto(localKeys, low + 1, low, count)
        localValues.copyInto(localValues, low + 1, low, count)
      }

      localKeys[low] = key
      keys = localKeys

      localValues[low] = value
      values = localValues

      size++
    }
  }
}
