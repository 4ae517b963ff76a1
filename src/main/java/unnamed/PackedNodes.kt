/*
 * Stores tree-like entries in a flat IntArray and keeps a separate list of SortedEntry objects for
 * lookup by location. Every accessor finds an entry's slots as index * 5 plus a fixed offset, so
 * callers address entries by index alone. The flag word packs isNode, hasDataKey and hasData in
 * bits 30, 29 and 28, a special flag in bit 27, an extra flag in bit 26, and a payload index in
 * the low 26 bits. setNode overwrites an entry's whole flag word, so the flag and payload setters
 * only keep their effect when they are called after it. The size and end helpers count set flag
 * bits to learn how many ints follow an entry's data anchor.
 */
package unnamed

// Each entry occupies five ints: key, flags, parent anchor, count and data anchor.
public object PackedNodes {
  /**
   * Turns the search result into a position: a hit returns its own index, and a miss -(p + 1)
   * becomes p. For example, -3 gives -(-3 + 1) = 2, the index at which the key would keep the list
   * ordered.
   */
  public fun insertionIndex(
    sortedMap: ArrayList<SortedEntry>,
    key: Int,
    effectiveSize: Int,
  ): Int {
    var index: Int
    index = PackedNodes.binarySearchWrapped(sortedMap, key, effectiveSize)
    return if(index >= 0) index else (index + 1).unaryMinus()
  }

  /**
   * Reads slot 4, the same slot getDataAnchor reads, so both methods return the same value.
   */
  public fun getAnchorValue(firstEntry: IntArray, index: Int): Int {
    return firstEntry[index * 5 + 4]
  }

  public fun getCount(firstEntry: IntArray, index: Int): Int {
    return firstEntry[index * 5 + 3]
  }

  /**
   * Shifting the flags right by 29 moves hasDataKey to bit 0 and isNode to bit 1, and decodeSize
   * counts how many are set. With both set, 0x60000000 shr 29 = 3 decodes to 2, so the result is
   * dataAnchor + 2.
   */
  public fun nodeSize(firstEntry: IntArray, index: Int): Int {
    val packedIndex = index * 5
    // An index whose first slot lies at or past the array end returns the array length instead of
    // reading past the array.
    return if(packedIndex >= firstEntry.size) firstEntry.size else this.getDataAnchor(firstEntry, index) + this.decodeSize(firstEntry[packedIndex + 1] shr 29)
  }

  /**
   * Returns the number of set bits in a three-bit value; for example, 5 (binary 101) gives 2. The
   * value 7, and any negative input from an arithmetic shift of a word with bit 31 set, fall to
   * the else branch and give 3.
   */
  public fun decodeSize(compressedFormat: Int): Int {
    val size: Int
    size = when(compressedFormat) {
      0 -> 0
      1, 2, 4 -> 1
      3, 5, 6 -> 2
      else -> 3
    }
    return size
  }

  /**
   * Writes all five slots at once. The flag word gets only the three requested bits, so the
   * special flag, the extra flag and the payload index are cleared, and the count starts at 0.
   */
  public fun setNode(
    firstEntry: IntArray,
    index: Int,
    key: Int,
    isNode: Boolean,
    hasDataKey: Boolean,
    hasData: Boolean,
    parentAnchor: Int,
    dataAnchor: Int,
  ) {
    val _isNode = if(isNode) 0x40000000 else 0
    val _hasDataKey = if(hasDataKey) 0x20000000 else 0
    val _hasData = if(hasData) 0x10000000 else 0
    firstEntry[index * 5] = key
    val addr = index * 5
    firstEntry[addr + 1] = (_isNode or _hasDataKey) or _hasData
    firstEntry[index * 5 + 2] = parentAnchor
    firstEntry[index * 5 + 3] = 0
    firstEntry[index * 5 + 4] = dataAnchor
  }

  /**
   * Sets or clears bit 26 alone; the AND mask keeps every other bit of the flag word.
   */
  public fun setExtraFlag(
    firstEntry: IntArray,
    index: Int,
    extraFlag: Boolean,
  ) {
    val addr = index * 5 + 1
    if(extraFlag) {
      firstEntry[addr] = firstEntry[addr] or 0x4000000
    } else {
      firstEntry[addr] = firstEntry[addr] and 0xfbffffff.toInt()
    }
  }

  /**
   * Shifting by 28 brings hasData, hasDataKey and isNode into bits 0 to 2, so the end is the data
   * anchor plus the number of those flags that are set. Flags 0x50000000 (isNode and hasData)
   * shift to 5, which decodes to 2, giving dataAnchor + 2.
   */
  public fun getNodeEnd(firstEntry: IntArray, index: Int): Int {
    val packedIndex = index * 5
    return firstEntry[packedIndex + 4] + this.decodeSize(firstEntry[packedIndex + 1] shr 28)
  }

  // Returns the index of the entry at [key], or -(insertion point + 1) when there is none.
  public fun binarySearchWrapped(
    sortedMap: ArrayList<SortedEntry>,
    key: Int,
    effectiveSize: Int,
  ): Int {
    var entryKey: Int
    var mid: Int
    var low: Int
    // The list must already be ordered by resolved location for the halving to work. An empty list
    // skips the loop and returns -1.
    var high = sortedMap.size - 1
    low = 0
    while(low <= high) {
      // ushr treats the sum as unsigned, so the midpoint stays non-negative even if low + high
      // overflows.
      mid = (low + high).ushr(1)
      // Negative locations count back from the effective size.
      val maybeMetadataIndex = sortedMap.get(mid).location
      // For example, a location of -3 with effectiveSize 10 compares as 7.
      entryKey = if(maybeMetadataIndex < 0) {
        maybeMetadataIndex + effectiveSize
      } else {
        maybeMetadataIndex
      }
      // Only a key that is neither less nor greater reaches the middle branch, which returns the
      // list index of the match.
      if(entryKey.compareTo(key) < 0) {
        low = mid + 1
      } else if(entryKey.compareTo(key) <= 0) {
        return mid
      } else {
        high = mid - 1
      }
    }
    // At loop end, low is the insertion point. With resolved keys 2, 5 and 9 and key 6, low ends
    // at 2, so the result is -3.
    val maybeMetadataIndex1 = low + 1
    return maybeMetadataIndex1.unaryMinus()
  }

  /**
   * With bit 31 clear, shifting by 30 leaves only the isNode bit, so the end is the data anchor
   * plus 1 for a node and plus 0 otherwise.
   */
  public fun getSubtreeEnd(firstEntry: IntArray, index: Int): Int {
    val packedIndex = index * 5
    return firstEntry[packedIndex + 4] + this.decodeSize(firstEntry[packedIndex + 1] shr 30)
  }

  /**
   * Returns the raw word, with the payload index in its low 26 bits alongside the flags.
   */
  public fun getFlags(firstEntry: IntArray, index: Int): Int {
    return firstEntry[index * 5 + 1]
  }

  public fun setParentAnchor(firstEntry: IntArray, index: Int, parentAnchor: Int) {
    firstEntry[index * 5 + 2] = parentAnchor
  }

  public fun getDataAnchor(firstEntry: IntArray, index: Int): Int {
    return firstEntry[index * 5 + 4]
  }

  /**
   * Sets or clears bit 27 alone; the AND mask keeps every other bit of the flag word.
   */
  public fun setSpecialFlag(
    firstEntry: IntArray,
    index: Int,
    specialFlag: Boolean,
  ) {
    val addr = index * 5 + 1
    if(specialFlag) {
      firstEntry[addr] = firstEntry[addr] or 0x8000000
    } else {
      firstEntry[addr] = firstEntry[addr] and 0xf7ffffff.toInt()
    }
  }

  public fun hasDataKeyFlag(firstEntry: IntArray, index: Int): Boolean {
    return (firstEntry[index * 5 + 1] and 0x20000000) != 0
  }

  /**
   * Masks off the six flag bits and keeps the low 26 bits.
   */
  public fun getPayloadIndex(firstEntry: IntArray, index: Int): Int {
    return firstEntry[index * 5 + 1] and 0x3ffffff
  }

  public fun getKey(firstEntry: IntArray, index: Int): Int {
    return firstEntry[index * 5]
  }

  /**
   * Returns the list element whose resolved location equals key, or null on a miss.
   */
  public fun findEntry(
    sortedMap: ArrayList<SortedEntry>,
    key: Int,
    effectiveSize: Int,
  ): SortedEntry? {
    val index = PackedNodes.binarySearchWrapped(sortedMap, key, effectiveSize)
    return if(index >= 0) sortedMap.get(index) else null
  }

  public fun setDataAnchor(firstEntry: IntArray, index: Int, dataAnchor: Int) {
    firstEntry[index * 5 + 4] = dataAnchor
  }

  public fun hasDataFlag(firstEntry: IntArray, index: Int): Boolean {
    return (firstEntry[index * 5 + 1] and 0x10000000) != 0
  }

  /**
   * True when either the special flag (bit 27) or the extra flag (bit 26) is set; the mask
   * 0xc000000 covers both bits.
   */
  public fun hasExtraFlagPair(firstEntry: IntArray, index: Int): Boolean {
    return (firstEntry[index * 5 + 1] and 0xc000000) != 0
  }

  public fun hasExtraFlag(firstEntry: IntArray, index: Int): Boolean {
    return (firstEntry[index * 5 + 1] and 0x4000000) != 0
  }

  public fun hasSpecialFlag(firstEntry: IntArray, index: Int): Boolean {
    return (firstEntry[index * 5 + 1] and 0x8000000) != 0
  }

  public fun isNode(firstEntry: IntArray, index: Int): Boolean {
    return (firstEntry[index * 5 + 1] and 0x40000000) != 0
  }

  public fun getParentAnchor(firstEntry: IntArray, index: Int): Int {
    return firstEntry[index * 5 + 2]
  }

  /**
   * The result of the non-negative test is handed to RuntimeChecks.check before slot 3 is written.
   */
  public fun setCount(
    firstEntry: IntArray,
    index: Int,
    count: Int,
  ) {
    var val0: Boolean
    val0 = count >= 0
    RuntimeChecks.check(val0)
    firstEntry[index * 5 + 3] = count
  }

  /**
   * The check admits 0 up to 67108862, one below the 26-bit mask 0x3ffffff. The new index replaces
   * the low 26 bits, and the top six flag bits are kept from the current word.
   */
  public fun setPayloadIndex(
    firstEntry: IntArray,
    index: Int,
    payloadIndex: Int,
  ) {
    RuntimeChecks.check(payloadIndex >= 0 && payloadIndex < 67108863)
    val addr = index * 5 + 1
    firstEntry[addr] = payloadIndex or (firstEntry[addr] and 0xfc000000.toInt())
  }

  /**
   * This method and the other At-suffixed methods below pass their arguments unchanged to the
   * matching methods above.
   */
  public fun setParentAnchorAt(
    firstEntry: IntArray,
    index: Int,
    parentAnchor: Int,
  ) {
    PackedNodes.setParentAnchor(firstEntry, index, parentAnchor)
  }

  public fun nodeSizeAt(firstEntry: IntArray, index: Int): Int {
    return PackedNodes.nodeSize(firstEntry, index)
  }

  public fun hasExtraFlagPairAt(firstEntry: IntArray, index: Int): Boolean {
    return PackedNodes.hasExtraFlagPair(firstEntry, index)
  }

  public fun setExtraFlagAt(
    firstEntry: IntArray,
    index: Int,
    extraFlag: Boolean,
  ) {
    PackedNodes.setExtraFlag(firstEntry, index, extraFlag)
  }

  public fun hasExtraFlagAt(firstEntry: IntArray, index: Int): Boolean {
    return PackedNodes.hasExtraFlag(firstEntry, index)
  }

  public fun getAnchorValueAt(firstEntry: IntArray, index: Int): Int {
    return PackedNodes.getAnchorValue(firstEntry, index)
  }

  public fun getCountAt(firstEntry: IntArray, index: Int): Int {
    return PackedNodes.getCount(firstEntry, index)
  }

  public fun getNodeEndAt(firstEntry: IntArray, index: Int): Int {
    return PackedNodes.getNodeEnd(firstEntry, index)
  }

  public fun decodeSizeAt(compressedFormat: Int): Int {
    return PackedNodes.decodeSize(compressedFormat)
  }

  public fun getDataAnchorAt(firstEntry: IntArray, index: Int): Int {
    return PackedNodes.getDataAnchor(firstEntry, index)
  }

  public fun setNodeAt(
    firstEntry: IntArray,
    index: Int,
    key: Int,
    isNode: Boolean,
    hasDataKey: Boolean,
    hasData: Boolean,
    parentAnchor: Int,
    dataAnchor: Int,
  ) {
    PackedNodes.setNode(firstEntry, index, key, isNode, hasDataKey, hasData, parentAnchor, dataAnchor)
  }

  public fun findEntryAt(
    sortedMap: ArrayList<SortedEntry>,
    key: Int,
    effectiveSize: Int,
  ): SortedEntry? {
    return PackedNodes.findEntry(sortedMap, key, effectiveSize)
  }

  public fun isNodeAt(firstEntry: IntArray, index: Int): Boolean {
    return this.isNode(firstEntry, index)
  }

  public fun getSubtreeEndAt(firstEntry: IntArray, index: Int): Int {
    return PackedNodes.getSubtreeEnd(firstEntry, index)
  }

  public fun getParentAnchorAt(firstEntry: IntArray, index: Int): Int {
    return PackedNodes.getParentAnchor(firstEntry, index)
  }

  public fun getFlagsAt(firstEntry: IntArray, index: Int): Int {
    return PackedNodes.getFlags(firstEntry, index)
  }

  public fun getKeyAt(firstEntry: IntArray, index: Int): Int {
    return this.getKey(firstEntry, index)
  }

  public fun getPayloadIndexAt(firstEntry: IntArray, index: Int): Int {
    return PackedNodes.getPayloadIndex(firstEntry, index)
  }

  public fun setDataAnchorAt(
    firstEntry: IntArray,
    index: Int,
    dataAnchor: Int,
  ) {
    PackedNodes.setDataAnchor(firstEntry, index, dataAnchor)
  }

  public fun setPayloadIndexAt(
    firstEntry: IntArray,
    index: Int,
    payloadIndex: Int,
  ) {
    PackedNodes.setPayloadIndex(firstEntry, index, payloadIndex)
  }

  public fun hasDataKeyFlagAt(firstEntry: IntArray, index: Int): Boolean {
    return this.hasDataKeyFlag(firstEntry, index)
  }

  public fun hasDataFlagAt(firstEntry: IntArray, index: Int): Boolean {
    return PackedNodes.hasDataFlag(firstEntry, index)
  }

  public fun setCountAt(
    firstEntry: IntArray,
    index: Int,
    count: Int,
  ) {
    PackedNodes.setCount(firstEntry, index, count)
  }

  public fun binarySearchAt(
    sortedMap: ArrayList<SortedEntry>,
    key: Int,
    effectiveSize: Int,
  ): Int {
    return PackedNodes.binarySearchWrapped(sortedMap, key, effectiveSize)
  }

  public fun hasSpecialFlagAt(firstEntry: IntArray, index: Int): Boolean {
    return PackedNodes.hasSpecialFlag(firstEntry, index)
  }

  public fun setSpecialFlagAt(
    firstEntry: IntArray,
    index: Int,
    specialFlag: Boolean,
  ) {
    PackedNodes.setSpecialFlag(firstEntry, index, specialFlag)
  }

  public fun insertionIndexAt(
    sortedMap: ArrayList<SortedEntry>,
    key: Int,
    effectiveSize: Int,
  ): Int {
    return PackedNodes.insertionIndex(sortedMap, key, effectiveSize)
  }
}
