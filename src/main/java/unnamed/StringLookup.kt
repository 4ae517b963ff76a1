/*
 * Declares index-based access to strings: a presence check, name resolution and plain lookup.
 */
package unnamed

public interface StringLookup {
  public fun hasString(index: Int): Boolean

  public fun resolveName(index: Int): String

  public fun getString(index: Int): String
}
