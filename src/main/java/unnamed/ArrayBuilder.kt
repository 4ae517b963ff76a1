/*
 * Abstract contract for growing an array, reserving capacity and producing it.
 */
package unnamed

public abstract class ArrayBuilder<Array : Any> {

    public abstract val size: Int

    public abstract fun ensureCapacity(requiredCapacity: Int = size + 1)

    public abstract fun toArray(): Array

}
