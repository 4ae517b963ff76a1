/*
 * Contract that turns a Request2 into a response of type T.
 */
package unnamed

public interface Converter<T : Response2> {
  public fun convert(request: Request2): T
}
