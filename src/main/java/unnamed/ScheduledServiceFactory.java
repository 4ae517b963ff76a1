/*
 * Supplier that builds a new ScheduledService on every get call. It pulls header data, cache data,
 * a clock, a scheduled executor and storage from its providers, and adds the shared default
 * executor.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledServiceFactory implements Supplier {
  public final Provider3 headerDataProvider;
  public final Provider3 cacheSourceProvider;
  public final Provider3 clockProvider;
  public final Provider3 executorProvider;
  public final Provider3 storageProvider;

  public ScheduledServiceFactory(Provider3 provider2, Provider3 provider3, Provider3 provider4, Provider3 provider5, Provider3 provider6, Provider3 provider7) {
    this.headerDataProvider = provider2;
    this.cacheSourceProvider = provider3;
    this.clockProvider = provider4;
    this.executorProvider = provider5;
    this.storageProvider = provider7;
  }

  @Override
  public final ScheduledService get() {
    HeaderData headerData = (HeaderData) this.headerDataProvider.get();
    CacheData cacheData = ((CacheSource) this.cacheSourceProvider).get();
    ClockSource realClock = (ClockSource) this.clockProvider.get();
    ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) this.executorProvider.get();
    // The default executor is a static field, not a provider, so checkNotNull fails here, before
    // construction, if it has not been set.
    ListeningExecutor defaultExecutor = AdExecutors.defaultExecutor;
    Checks.checkNotNull(defaultExecutor);
    Storage storage = (Storage) this.storageProvider.get();
    // The constructor argument order differs from the order of the fields above, so providers must
    // stay matched by role.
    return new ScheduledService(headerData, cacheData, realClock, scheduledExecutor, defaultExecutor, storage);
  }
}
