/*
 * Declares one operation mapping a Double to another Double.
 */
package unnamed

public interface DoubleMapper {
  public abstract fun ignoreCase(value: Double): Double
}
