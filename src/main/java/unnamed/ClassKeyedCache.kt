/*
 * Abstract base whose subclasses compute a possibly null value for a class key.
 */
package unnamed

abstract class ClassKeyedCache<V> {

    abstract fun computeValue(key: Class<*>): V?
}
