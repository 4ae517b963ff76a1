/*
 * Supplier that returns a one-entry list wrapping the provider's value when the entry-list flag is
 * on, and an empty list otherwise.
 */
package unnamed;

public final class FlaggedListSupplier implements Supplier {
  public final Provider3 provider;

  public FlaggedListSupplier(ListModule module, Provider3 provider2) {
    this.provider = provider2;
  }

  @Override
  public final Object get() {
    Provider3 provider2 = this.provider;
    SourceValue value = (SourceValue) ((SourceProvider) provider2).get();
    FlagKey flagKey = FlagKeys.ENTRY_LIST_FLAG;
    // Read on every get, so the list follows the flag's current value.
    Boolean obtainEnabledFlag = (Boolean) ConfigProvider.instance().getBoolean(flagKey);
    EntryList list = obtainEnabledFlag.booleanValue() ? EntryList.of(new SourceEntry(value, EntryDefaults.DEFAULT)) : EntryList.empty();
    ProvisionChecks.checkNotNull(list);
    return list;
  }
}
