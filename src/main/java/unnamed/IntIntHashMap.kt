package unnamed

/**
 * Open-addressing map from [Int] keys to [Int] values. Every slot has one control byte;
 * eight control bytes are packed into a [Long] and probed as a group.
 */
class IntIntHashMap(
    initialCapacity: Int = 6,
) : BaseHashTable() {
    /**
     * Empty slots that may still be filled before the table must grow; reusing a deleted slot
     * doesn't use any up.
     */
    private var growthLeft: Int = 0

    fun put(key: Int, value: Int) {
        // A negative result is the inverse of a newly claimed slot; either way the key and value
        // are written, so putting an existing key overwrites its value.
        val index = findIndex(key).let { index ->
            if (index < 0) {
                index.inv()
            } else {
                index
            }
        }

        keys[index] = key
        values[index] = value
    }

    internal fun grow() {
        if (capacity <= 8) {
            rehash(TableSizes.nextCapacity(capacity))
        } else {
            if (size * 32L <= capacity * 25L) {
                rehash(TableSizes.nextCapacity(capacity))
            } else {
                rehash(TableSizes.nextCapacity(capacity))
            }
        }
    }

    /** Returns the slot holding [key], or the inverse of a slot newly claimed for it. */
    private fun findIndex(key: Int): Int {
        // The low 7 bits become the control byte, always below 128, which is what marks a full
        // slot; the rest picks where probing starts.
        val hash = key.hashCode() * -862048943
        val hash1 = hash xor (hash shl 16)
        val probeStart = hash1 ushr 7
        val hash2 = (hash1 and 0x7f).toLong()
        // Capacity doubles as the index mask, so every computed slot stays in 0..capacity.
        val mask = capacity
        var group = probeStart and mask
        var probeOffset = 0

        while (true) {
            val control = this.control
            val word = group shr 3
            val shift = (group and 7) shl 3
            // the eight control bytes starting at `group`, which may span two longs
            val bytes = (control[word] ushr shift) or
                ((control[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63))

            // search for every `hash2` byte in the group in parallel
            val candidates = bytes xor (hash2 * 0x0101010101010101L)
            // A byte can be flagged falsely here; the key comparison below settles each candidate.
            var matches = candidates.inv() and (candidates - 0x0101010101010101L) and -9187201950435737472L
            while (matches != 0L) {
                // The mask wraps indexes that land on the cloned bytes back to their real slot.
                val slotIndex = ((matches.countTrailingZeroBits() shr 3) + group) and mask
                if (keys[slotIndex] == key) {
                    return slotIndex
                }
                matches = matches and (matches - 1L)
            }

            // the group has an empty slot, so the key is absent: claim a slot for it
            if (((bytes.inv() shl 6) and bytes and -9187201950435737472L) != 0L) {
                var index = findFirstEmpty(probeStart)
                // with no growth left, only a deleted slot (254) can be reused without growing
                if (growthLeft == 0 && ((this.control[index shr 3] shr ((index and 7) shl 3)) and 0xffL) != 254L) {
                    // Growing rehashes every slot, so the index found before it is stale and must
                    // be searched again.
                    grow()
                    index = findFirstEmpty(probeStart)
                }
                // Counted after any grow, so rehash copied only the entries that already existed.
                size++
                val newControl = this.control
                val indexWord = index shr 3
                val current = newControl[indexWord]
                val indexShift = (index and 7) shl 3
                // filling an empty slot (128) uses up growth
                growthLeft -= if (((current shr indexShift) and 0xffL) == 128L) 1 else 0
                newControl[indexWord] = (current and (255L shl indexShift).inv()) or (hash2 shl indexShift)
                // mirror the byte into the cloned bytes past the end of the table
                val cap = capacity
                // With capacity 15, slot 0 is mirrored at byte 16 and slot 6 at byte 22; slots
                // from 7 up map to themselves.
                val cloneIndex = ((index - 7) and cap) + (cap and 7)
                val cloneWord = cloneIndex shr 3
                val cloneShift = (cloneIndex and 7) shl 3
                newControl[cloneWord] = (newControl[cloneWord] and (255L shl cloneShift).inv()) or (hash2 shl cloneShift)
                return index.inv()
            }

            // The step widens by 8 each round: offsets 8, 16, 24 and so on from the start.
            probeOffset += 8
            group = (group + probeOffset) and mask
        }
    }

    fun updateGrowthLeft() {
        growthLeft = TableSizes.growthLimit(bucketCount()) - size
    }

    fun initControl(capacityNew: Int) {
        val newControl = when (capacityNew) {
            0 -> TableSizes.EMPTY_CONTROL
            else -> {
                // every control byte starts out empty (0x80)
                LongArray(((capacityNew + 15) and 7.inv()) shr 3).also { it.fill(-9187201950435737472L) }
            }
        }
        control = newControl
        // sentinel byte (0xff) right after the last slot
        val sentinelWord = capacityNew shr 3
        val sentinelMask = 255L shl ((capacityNew and 7) shl 3)
        newControl[sentinelWord] = (newControl[sentinelWord] and sentinelMask.inv()) or sentinelMask
        updateGrowthLeft()
    }

    fun initTable(capacityNew: Int) {
        val cap = if (capacityNew > 0) {
            // Any non-zero request gets at least 7 slots.
            Math.max(7, TableSizes.tableSizeFor(capacityNew))
        } else {
            0
        }

        capacity = cap

        this.initControl(cap)

        keys = IntArray(cap)
        values = IntArray(cap)
    }

    fun rehash(newCapacity: Int) {
        val oldControl = control
        val oldKeys = keys
        val oldValues = values
        val oldCapacity = capacity
        // initTable replaces all three arrays, so the old ones are captured first.
        initTable(newCapacity)

        val newKeys = keys
        val newValues = values

        var i = 0
        while (i < oldCapacity) {
            // control bytes below 128 mark full slots
            if (((oldControl[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 128L) {
                val key = oldKeys[i]
                val hash = key.hashCode() * -862048943
                val hash1 = hash xor (hash shl 16)
                // Keys in the old table are distinct, so the first free slot is used without
                // comparing keys.
                val index = findFirstEmpty(hash1 ushr 7)
                val hash2 = (hash1 and 127).toLong()
                val control = this.control
                val indexWord = index shr 3
                val indexShift = (index and 7) shl 3
                control[indexWord] = (control[indexWord] and (255L shl indexShift).inv()) or (hash2 shl indexShift)
                // mirror the byte into the cloned bytes past the end of the table
                val cap = capacity
                val cloneIndex = ((index - 7) and cap) + (cap and 7)
                val cloneWord = cloneIndex shr 3
                val cloneShift = (cloneIndex and 7) shl 3
                control[cloneWord] = (control[cloneWord] and (255L shl cloneShift).inv()) or (hash2 shl cloneShift)
                newKeys[index] = key
                newValues[index] = oldValues[i]
            }
            i++
        }
    }

    /** Returns the first empty or deleted slot on the probe sequence of [hash1]. */
    fun findFirstEmpty(hash1: Int): Int {
        val capacity = capacity
        var i = hash1 and capacity
        var step = 0
        while (true) {
            val control = this.control
            val word = i shr 3
            val shift = (i and 7) shl 3
            val bytes = (control[word] ushr shift) or
                ((control[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63))
            // Matches empty (128) and deleted (254) bytes but not the sentinel (255).
            val l1 = bytes and (bytes.inv() shl 7) and -9187201950435737472L
            if (l1 != 0L) {
                return (i + (l1.countTrailingZeroBits() shr 3)) and capacity
            }
            step += 8
            i = (i + step) and capacity
        }
    }

    init {
        // Zero is accepted and gives an empty table; only negatives are rejected.
        if (initialCapacity < 0)
            throw IllegalArgumentException("Capacity must be a positive value.")
        initTable(TableSizes.capacityFor(initialCapacity))
    }
}
