/*
 * Names a zero-argument function returning T as a Producer type.
 */
package unnamed

public interface Producer<T> : Function0<T>
