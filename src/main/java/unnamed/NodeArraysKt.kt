@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode

/**
 * Takes five bits, giving 0..31; for index 37 (0b100101), shift 0 gives 5 and shift 5 gives 1.
 */
internal fun indexAtShift(index: Int, shift: Int): Int = (index shr shift) and 0x1f

/**
 * Copy the array into a new array leaving space for two elements at a specific index.
 */
internal fun <K, V> Array<Any?>.copyWithInsertedEntry(index: Int, entry1: K, entry2: V): Array<Any?> {
	// Entries sit in two adjacent slots; index must be in 0..size.
	val newArray = arrayOfNulls<Any>(this.size + 2)
	this.copyInto(newArray, endIndex = index)
	this.copyInto(newArray, index + 2, index, this.size)

	newArray[index] = entry1
	newArray[index + 1] = entry2
	return newArray
}

/**
 * Copy the array into a new array removing two elements at a specific index.
 */
internal fun Array<Any?>.copyWithoutEntry(index: Int): Array<Any?> {
	// Requires index + 2 <= size.
	val newArray = arrayOfNulls<Any>(this.size - 2)
	this.copyInto(newArray, endIndex = index)
	this.copyInto(newArray, index, index + 2, this.size)
	return newArray
}

/**
 * Copy the array into a new array removing one element at a specific index.
 */
internal fun Array<Any?>.copyWithoutNode(index: Int): Array<Any?> {
	val newArray = arrayOfNulls<Any>(this.size - 1)
	this.copyInto(newArray, endIndex = index)
	this.copyInto(newArray, index, index + 1, this.size)
	return newArray
}

/**
 * Copy the array into a new array removing two elements at the entryIndex and
 * replacing the element at nodeIndex with a new node.
 */
internal fun Array<Any?>.copyWithNewNode(
	entryIndex: Int,
	nodeIndex: Int,
	newNode: TrieNode<*, *>
): Array<Any?> {
	val newArray = arrayOfNulls<Any>(this.size - 1)
	this.copyInto(newArray, endIndex = entryIndex)
	this.copyInto(newArray, entryIndex, entryIndex + 2, nodeIndex)
	// Slots after entryIndex moved left by two, so newNode lands at nodeIndex - 2.
	newArray[nodeIndex - 2] = newNode
	this.copyInto(newArray, nodeIndex - 1, nodeIndex, this.size)
	return newArray
}

/**
 * Copy the array into a new array leaving space for two elements at entryIndex and
 * removing the node at nodeIndex
 */
internal fun <K, V> Array<Any?>.copyEntryIntoNode(
	nodeIndex: Int,
	entryIndex: Int,
	entry1: K,
	entry2: V
): Array<Any?> {
	return this.copyOf(this.size + 1).also {
		// The tail moves first; shifting the middle first would overwrite slot nodeIndex + 1
		// before it is read. Requires entryIndex <= nodeIndex.
		it.copyInto(it, nodeIndex + 2, nodeIndex + 1, this.size)
		it.copyInto(it, entryIndex + 2, entryIndex, nodeIndex)
		it[entryIndex] = entry1
		it[entryIndex + 1] = entry2
	}
}
