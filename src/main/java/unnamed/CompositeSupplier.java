/*
 * Builds a new PairedResult on every get() call from the two providers held in its fields.
 */
package unnamed;

/** Combines the values of two providers into a {@link PairedResult}. */
public final class CompositeSupplier implements ValueSupplier {
  public final Provider3 firstSupplier;
  public final Provider3 secondSupplier;

  public CompositeSupplier(
      Provider3 firstSupplier, Provider3 secondSupplier) {
    this.firstSupplier = firstSupplier;
    this.secondSupplier = secondSupplier;
  }

  @Override
  public Object get() {
    // The first provider must be a TaskSource and the second must yield a ConfigValue, or these
    // casts throw ClassCastException.
    return new PairedResult(
        ((TaskSource) firstSupplier).getValue(), (ConfigValue) secondSupplier.get());
  }
}
