/*
 * Supplier that creates a new DefaultComponent on every get() call.
 */
package unnamed;

public final class DefaultFactory implements Supplier {
   @Override
   public final Object get() {
      return new DefaultComponent();
   }
}
