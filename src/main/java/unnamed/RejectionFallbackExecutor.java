/*
 * Executor that runs commands through a delegate. When the delegate throws
 * RejectedExecutionException, the exception goes to the handler instead of the caller and the
 * command does not run. Other exceptions still propagate.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class RejectionFallbackExecutor implements Executor {
   public final Executor delegate;
   public final RejectionHandler rejectionHandler;

   public RejectionFallbackExecutor(Executor delegate, RejectionHandler rejectionHandler) {
      this.delegate = delegate;
      this.rejectionHandler = rejectionHandler;
   }

   @Override
   public final void execute(Runnable command) {
      try {
         this.delegate.execute(command);
      } catch (RejectedExecutionException e) {
         this.rejectionHandler.onRejected(e);
      }

   }
}
