/*
 * Abstract ForwardingFuture base that keeps a Source<T> delegate while the future itself yields U.
 */
package unnamed;

public abstract class WrappedResult<T, U> extends ForwardingFuture<U> {
   public final Source<T> delegate;

   public WrappedResult(Source<T> delegate) {
      this.delegate = delegate;
   }
}
