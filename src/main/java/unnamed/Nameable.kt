/*
 * Contract for types that expose a non-null Name.
 */
package unnamed

public interface Nameable {
	public val name: Name
}
