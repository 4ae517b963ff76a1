/*
 * Supplies null as the initial SharedValue for SharedValueHolder's ValueLocal.
 */
package unnamed

internal object SharedValueInitializer : Function0<SharedValue?> {
  public override fun invoke(): SharedValue? {
    return null
  }
}
