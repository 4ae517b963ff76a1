/*
 * Supplier that builds a new RendererLoader on each get(). Context, executor, registry, service
 * holder and tracker come from their providers. Config and settings come from provide() on
 * providers of specific types, and a fresh RendererOptions is added each time.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceProviderFactory implements Supplier {
   public final Provider3 contextProvider;
   public final Provider3 serviceHolderProvider;
   public final Provider3 executorProvider;
   public final Provider3 registryProvider;
   public final Provider3 settingsProvider;
   public final Provider3 trackerProvider;
   public final Provider3 configProvider;

   public ServiceProviderFactory(Provider3 contextProvider, Provider3 configProvider, Provider3 settingsProvider, Provider3 executorProvider, Provider3 registryProvider, Provider3 serviceHolderProvider, Provider3 extraProvider, Provider3 trackerProvider) {
      this.contextProvider = contextProvider;
      this.configProvider = configProvider;
      this.settingsProvider = settingsProvider;
      this.executorProvider = executorProvider;
      this.registryProvider = registryProvider;
      this.serviceHolderProvider = serviceHolderProvider;
      this.trackerProvider = trackerProvider;
   }

   @Override
   public final Object get() {
      // configProvider and settingsProvider must be a RendererConfigProvider and a
      // RendererSettingsProvider, or these casts throw ClassCastException. The other providers'
      // get() results are cast the same way.
      return new RendererLoader((Context)this.contextProvider.get(), ((RendererConfigProvider)this.configProvider).provide(), ((RendererSettingsProvider)this.settingsProvider).provide(), (Executor)this.executorProvider.get(), (RendererRegistry)this.registryProvider.get(), (ServiceHolder)this.serviceHolderProvider.get(), new RendererOptions(), (RendererTracker)this.trackerProvider.get());
   }
}
