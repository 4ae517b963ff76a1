/*
 * Dagger factory for AbandonedCartManager. get() pulls a ConfigManager and a Context from their
 * providers and hands them, with the module, to AppServicesModule.abandonedCartManager, which also
 * builds the alarm scheduler from the Context.
 */
package com.welrivex.yourparkingspace.di;

import android.content.Context;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.AbandonedCartManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppServicesModule_AbandonedCartManagerFactory implements Factory<AbandonedCartManager> {
  // The module instance whose provides method does the actual construction.
  private final AppServicesModule module;
  private final Provider<ConfigManager> configManagerProvider;
  private final Provider<Context> contextProvider;

  public AppServicesModule_AbandonedCartManagerFactory(AppServicesModule module, Provider<ConfigManager> configManagerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.configManagerProvider = configManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AbandonedCartManager get() {
    // Dependencies are fetched on each call. This factory holds no instance of its own, so any
    // sharing depends on how the component wraps it.
    return abandonedCartManager(module, configManagerProvider.get(), contextProvider.get());
  }

  public static AppServicesModule_AbandonedCartManagerFactory create(AppServicesModule module, Provider<ConfigManager> configManagerProvider, Provider<Context> contextProvider) {
    return new AppServicesModule_AbandonedCartManagerFactory(module, configManagerProvider, contextProvider);
  }

  public static AbandonedCartManager abandonedCartManager(AppServicesModule instance, ConfigManager configManager, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.abandonedCartManager(configManager, context));
  }
}
