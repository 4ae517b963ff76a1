package unnamed;

/**
 * Receives pairs of string values.
 */
public interface ValueSink {

  /**
   * Add a string value.
   *
   * @param key the name of the field.
   * @param value the string value that will be associated with {@code key}.
   */
  void put(String key, String value);
}
