/*
 * Builds a new ServiceBundle from six injected providers on each call to provide. Three
 * dependencies come from plain get calls. For the other three, the provider is cast to its factory
 * type and create is called, so each bundle gets whatever create returns.
 */
package unnamed;

public final class ServiceFactory implements Supplier {
  public final Provider sessionServiceProvider;
  public final Provider networkClientFactoryProvider;
  public final Provider cacheStoreFactoryProvider;
  public final Provider analyticsTrackerFactoryProvider;
  public final Provider storageServiceProvider;
  public final Provider tokenManagerProvider;

  public ServiceFactory(Provider sessionServiceProvider,
      Provider networkClientFactoryProvider,
      Provider cacheStoreFactoryProvider,
      Provider analyticsTrackerFactoryProvider,
      Provider storageServiceProvider,
      Provider tokenManagerProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
    this.networkClientFactoryProvider = networkClientFactoryProvider;
    this.cacheStoreFactoryProvider = cacheStoreFactoryProvider;
    this.analyticsTrackerFactoryProvider = analyticsTrackerFactoryProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public Object provide() {
    // Argument order must match the ServiceBundle constructor. A provider that is not of its cast
    // type throws ClassCastException here, on the first provide call rather than at construction.
    return new ServiceBundle(
        (SessionService) sessionServiceProvider.get(),
        ((NetworkClientFactoryProvider) networkClientFactoryProvider).create(),
        ((CacheStoreFactoryProvider) cacheStoreFactoryProvider).create(),
        ((AnalyticsTrackerFactoryProvider) analyticsTrackerFactoryProvider).create(),
        (StorageService) storageServiceProvider.get(),
        (TokenManager) tokenManagerProvider.get()
    );
  }
}
