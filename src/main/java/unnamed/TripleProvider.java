/*
 * Supplier that builds a new TripleValue from three providers on each get, calling them in
 * primary, secondary, tertiary order.
 */
package unnamed;

public final class TripleProvider implements Supplier {
  public final Provider3 primaryProvider;
  public final Provider3 secondaryProvider;
  public final Provider3 tertiaryProvider;

  public TripleProvider(Provider3 provider, Provider3 provider2, Provider3 provider3) {
    this.primaryProvider = provider;
    this.secondaryProvider = provider2;
    this.tertiaryProvider = provider3;
  }

  @Override
  public final Object get() {
    // Cast to PrimaryProvider and read through provide, unlike the other two providers, which are
    // read through get.
    PrimaryValue primary = ((PrimaryProvider) this.primaryProvider).provide();
    SecondaryValue secondary = (SecondaryValue) this.secondaryProvider.get();
    TertiaryValue tertiary = (TertiaryValue) this.tertiaryProvider.get();
    return new TripleValue(primary, secondary, tertiary);
  }
}
