/*
 * A generic mutable box: get() returns the public value field, which starts as null.
 */
package unnamed

public class ValueHolder3<T> {
    @JvmField
    public var value: T? = null

    public fun get(): T? {
        return value
    }
}
