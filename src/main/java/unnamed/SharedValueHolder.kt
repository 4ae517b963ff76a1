/*
 * Holds one ValueLocal of SharedValue whose initial value comes from SharedValueInitializer, which
 * returns null.
 */
package unnamed

public object SharedValueHolder {
  public val localSharedValue: ValueLocal<SharedValue?> =
      valueLocalOf(SharedValueInitializer)
}
