/*
 * Dagger factory for ConfigManager with no dependencies: get() just calls the module's
 * configManager method.
 */
package com.welrivex.yourparkingspace.di;

import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppServicesModule_ConfigManagerFactory implements Factory<ConfigManager> {
  private final AppServicesModule module;

  public AppServicesModule_ConfigManagerFactory(AppServicesModule module) {
    this.module = module;
  }

  @Override
  public ConfigManager get() {
    // Each call builds a fresh RemoteConfigManager through the module, and the factory keeps
    // nothing between calls.
    return configManager(module);
  }

  public static AppServicesModule_ConfigManagerFactory create(AppServicesModule module) {
    return new AppServicesModule_ConfigManagerFactory(module);
  }

  public static ConfigManager configManager(AppServicesModule instance) {
    // A null from the module method would end in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.configManager());
  }
}
