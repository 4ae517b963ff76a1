/*
 * Maps reference keys to int values with open addressing. Keys and values share slot indexes, and
 * metadata packs one control byte per slot, eight per long, so each probe tests eight slots at
 * once with bit arithmetic. findInsertIndex finds or claims a slot, growing through adjustStorage
 * when growthLimit runs out. put and set write through it, removeValueAt marks slots deleted, and
 * resizeStorage rehashes full slots into storage rebuilt by initializeStorage.
 */
package unnamed

import kotlin.math.max

/**
 * Open-addressing hash map specialized for the case where the keys are references and the values are of int
 * type.
 */
public class ObjectIntHashMap<K>(
    initialCapacity: Int = 6
) : HashMapBase<K>() {
    /** Number of slots that can still be filled before the storage has to grow. */
    @JvmField
    public var growthLimit: Int = 0

    /**
     * initializeStorage sets _capacity, metadata, keys, values and growthLimit together.
     */
    init {
        require(initialCapacity >= 0) { "Capacity must be a positive value." }
        initializeStorage(unloadedCapacity(initialCapacity))
    }

    /**
     * Called by findInsertIndex when growthLimit is zero; rebuilds the table at
     * nextCapacity(_capacity).
     */
    public fun adjustStorage() {
        if (_capacity > 8 && _size.toULong() * 32UL <= _capacity.toULong() * 25UL) {
            resizeStorage(nextCapacity(_capacity))
        } else {
            resizeStorage(nextCapacity(_capacity))
        }
    }

    /**
     * Probes the metadata starting at [hash1] and returns the first slot that is empty or deleted.
     */
    public fun findFirstAvailableSlot(hash1: Int): Int {
        val probeMask = _capacity
        var probeOffset = hash1 and probeMask
        var probeIndex = 0
        while (true) {
            val metadata = this.metadata
            val index = probeOffset shr 3
            // This is the bit offset of the slot's byte within its long: probeOffset 13 gives
            // index 1 and shift 40.
            val shift = (probeOffset and 7) shl 3
            val current = metadata[index] ushr shift
            // Reads 8 control bytes starting at probeOffset, spanning two longs when unaligned
            val group = ((metadata[index + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or current
            // Sets the top bit of every byte equal to 0x80 (empty) or 0xFE (deleted); full bytes
            // below 0x80 and the 0xFF sentinel give zero.
            val emptyOrDeleted = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (emptyOrDeleted != 0L) {
                // The trailing zero count shifted right by 3 gives the byte position of the first
                // hit.
                return (probeOffset + (emptyOrDeleted.countTrailingZeroBits() shr 3)) and probeMask
            }
            // The step grows by 8 each round, so groups start 8, 24, 48 and so on past hash1,
            // wrapped by the mask.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    /**
     * Returns the slot holding [key], or the inverted index of a newly claimed slot if the key is absent.
     */
    public fun findInsertIndex(key: K): Int {
        val hash = key.hashCode() * -862048943
        val spreadHash = hash xor (hash shl 16)
        // hash1 is non-negative after ushr and chooses where probing starts; hash2, the low 7
        // bits, is the tag stored in a full control byte, which keeps that byte below 0x80.
        val hash1 = spreadHash ushr 7
        val hash2 = spreadHash and 0x7f
        val probeMask = _capacity
        var probeOffset = hash1 and probeMask
        var probeIndex = 0
        while (true) {
            val metadata = this.metadata
            val index = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val current = metadata[index] ushr shift
            val group = ((metadata[index + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or current
            val hash2Long = hash2.toLong()
            // Multiplying by 72340172838076673 copies hash2 into all eight bytes, so the xor
            // leaves a zero byte wherever a stored tag equals hash2.
            val matches = group xor (hash2Long * 72340172838076673L)
            // The top bit marks each zero byte; different keys can share a tag, so every candidate
            // is confirmed by comparing keys.
            var candidates = matches.inv() and (matches - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (candidates != 0L) {
                val slot = (probeOffset + (candidates.countTrailingZeroBits() shr 3)) and probeMask
                if (keys[slot] == key) {
                    return slot
                }
                candidates = candidates and (candidates - 1L)
            }
            // The group contains an empty slot, so the key is not in the map
            if (((group.inv() shl 6) and group and -0x7f7f7f7f7f7f7f80L) != 0L) {
                var slot = findFirstAvailableSlot(hash1)
                // No room left and the slot is not a deleted one that could be reused
                if (growthLimit == 0 && ((this.metadata[slot shr 3] shr ((slot and 7) shl 3)) and 0xffL) != 254L) {
                    adjustStorage()
                    slot = findFirstAvailableSlot(hash1)
                }
                _size += 1
                val limit = growthLimit
                val updatedMetadata = this.metadata
                val slotIndex = slot shr 3
                val slotWord = updatedMetadata[slotIndex]
                val slotShift = (slot and 7) shl 3
                // Only an empty byte (128) consumes growth budget; a deleted byte (254) reused
                // here was already counted when it was first filled.
                growthLimit = limit - if (((slotWord shr slotShift) and 0xffL) == 128L) 1 else 0
                updatedMetadata[slotIndex] = (slotWord and (255L shl slotShift).inv()) or (hash2Long shl slotShift)
                // Mirror the control byte into the cloned group at the end of the metadata
                val currentCapacity = _capacity
                // The mirror sits at capacity + 1 + slot for slots below 7: with capacity 15, slot
                // 2 gives 11 + 7 = 18, while slots 7 and up map to themselves.
                val cloned = ((slot - 7) and currentCapacity) + (currentCapacity and 7)
                val clonedIndex = cloned shr 3
                val clonedShift = (cloned and 7) shl 3
                updatedMetadata[clonedIndex] =
                    ((255L shl clonedShift).inv() and updatedMetadata[clonedIndex]) or (hash2Long shl clonedShift)
                // Inverting makes a new slot negative, for example 5 becomes -6, and callers undo
                // it with inv().
                return slot.inv()
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    public fun initializeGrowth() {
        // The budget is loadedCapacity of the current capacity minus the entries already present,
        // so resizeStorage does not need to adjust it while copying.
        growthLimit = loadedCapacity(capacity) - _size
    }

    public fun initializeMetadata(capacity: Int) {
        val metadata: LongArray
        if (capacity == 0) {
            metadata = EmptyGroup
        } else {
            // The bytes needed are the capacity slots plus one sentinel plus seven mirrored bytes,
            // rounded up to whole longs: capacity 7 gives (7 + 15) & ~7 = 16 bytes, or 2 longs,
            // with every byte starting at 0x80.
            metadata = LongArray(((capacity + 15) and 7.inv()) shr 3)
            metadata.fill(-0x7f7f7f7f7f7f7f80L)
        }
        this.metadata = metadata
        // Writes the sentinel control byte right after the last slot
        val index = capacity shr 3
        val sentinel = 255L shl ((capacity and 7) shl 3)
        metadata[index] = (metadata[index] and sentinel.inv()) or sentinel
        initializeGrowth()
    }

    public fun initializeStorage(initialCapacity: Int) {
        val newCapacity = if (initialCapacity > 0) {
            // Any nonzero request gets at least 7 slots.
            max(7, normalizeCapacity(initialCapacity))
        } else {
            0
        }
        _capacity = newCapacity
        initializeMetadata(newCapacity)
        keys = arrayOfNulls<Any>(newCapacity)
        values = IntArray(newCapacity)
    }

    public fun put(key: K, value: Int, defaultValue: Int): Int {
        var index = findInsertIndex(key)
        // A new key reports defaultValue as its previous value.
        var previous = defaultValue
        if (index < 0) {
            index = index.inv()
        } else {
            previous = values[index]
        }
        keys[index] = key
        values[index] = value
        return previous
    }

    public fun removeValueAt(index: Int) {
        _size -= 1
        val metadata = this.metadata
        val metadataIndex = index shr 3
        val shift = (index and 7) shl 3
        // Writes 254 rather than 128 so that findInsertIndex keeps probing past this slot to keys
        // placed beyond it.
        metadata[metadataIndex] = (metadata[metadataIndex] and (255L shl shift).inv()) or (254L shl shift)
        val currentCapacity = _capacity
        val cloned = ((index - 7) and currentCapacity) + (currentCapacity and 7)
        val clonedIndex = cloned shr 3
        val clonedShift = (cloned and 7) shl 3
        metadata[clonedIndex] = (metadata[clonedIndex] and (255L shl clonedShift).inv()) or (254L shl clonedShift)
        keys[index] = null
    }

    public fun resizeStorage(newCapacity: Int) {
        val previousMetadata = metadata
        val previousKeys = keys
        val previousValues = values
        val previousCapacity = _capacity
        // This replaces all the arrays; the old ones are still read through the locals above.
        initializeStorage(newCapacity)
        val newKeys = keys
        val newValues = values
        for (i in 0 until previousCapacity) {
            // Only full slots are copied over
            if (((previousMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 128L) {
                val previousKey = previousKeys[i]
                val hash = previousKey.hashCode() * -862048943
                val spreadHash = hash xor (hash shl 16)
                // Keys in the old table are distinct, so the first available slot is taken without
                // any key comparison.
                val index = findFirstAvailableSlot(spreadHash ushr 7)
                val hash2 = (spreadHash and 0x7f).toLong()
                val metadata = this.metadata
                val metadataIndex = index shr 3
                val shift = (index and 7) shl 3
                metadata[metadataIndex] = (metadata[metadataIndex] and (255L shl shift).inv()) or (hash2 shl shift)
                val currentCapacity = _capacity
                val cloned = ((index - 7) and currentCapacity) + (currentCapacity and 7)
                val clonedIndex = cloned shr 3
                val clonedShift = (cloned and 7) shl 3
                metadata[clonedIndex] = (metadata[clonedIndex] and (255L shl clonedShift).inv()) or (hash2 shl clonedShift)
                newKeys[index] = previousKey
                newValues[index] = previousValues[i]
            }
        }
    }

    /**
     * Works like put but discards the previous value.
     */
    public fun set(key: K, value: Int) {
        var index = findInsertIndex(key)
        if (index < 0) {
            index = index.inv()
        }
        keys[index] = key
        values[index] = value
    }
}
