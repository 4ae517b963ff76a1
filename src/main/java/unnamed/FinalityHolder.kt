/*
 * Abstract base that fixes isFinal once, when it is constructed.
 */
package unnamed

abstract class FinalityHolder(val isFinal: Boolean)
