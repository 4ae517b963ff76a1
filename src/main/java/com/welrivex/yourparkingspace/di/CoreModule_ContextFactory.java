/*
 * Provides a Context from CoreModule.context to Dagger, calling the module again on every get with
 * no caching of its own. A null from the module becomes a NullPointerException via
 * checkNotNullFromProvides, so consumers never receive null.
 */
package com.welrivex.yourparkingspace.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ContextFactory implements Factory<Context> {
  private final CoreModule module;

  public CoreModule_ContextFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return context(module);
  }

  public static CoreModule_ContextFactory create(CoreModule module) {
    return new CoreModule_ContextFactory(module);
  }

  // get routes through this static method, so direct callers and the factory path apply the same
  // null check.
  public static Context context(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.context());
  }
}
