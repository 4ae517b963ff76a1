/*
 * Dagger factory for the EnabledToggle binding. get() takes a Context from its provider, and the
 * module wraps it in a DebugSettingsStore.
 */
package com.welrivex.yourparkingspace.di;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.EnabledToggle;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppServicesModule_DebugSettingsStoreFactory implements Factory<EnabledToggle> {
  private final AppServicesModule module;
  // Looked up on each get() rather than stored as a Context.
  private final Provider<Context> contextProvider;

  public AppServicesModule_DebugSettingsStoreFactory(AppServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EnabledToggle get() {
    // Nothing is cached here, so each call yields a new DebugSettingsStore from the module.
    return debugSettingsStore(module, contextProvider.get());
  }

  public static AppServicesModule_DebugSettingsStoreFactory create(AppServicesModule module, Provider<Context> contextProvider) {
    return new AppServicesModule_DebugSettingsStoreFactory(module, contextProvider);
  }

  public static EnabledToggle debugSettingsStore(AppServicesModule instance, Context context) {
    // Rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.debugSettingsStore(context));
  }
}
