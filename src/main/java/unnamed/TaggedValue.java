/*
 * Pairs a payload with a label; the constructor always sets flags to 0, whatever the second
 * argument is.
 */
package unnamed;

public final class TaggedValue {

  public final ValuePayload payload;

  public final int flags;
  public final String label;

  public TaggedValue(ValuePayload payload, int unused, String label) {
    this.payload = payload;
    this.flags = 0;
    this.label = label;
  }
}
