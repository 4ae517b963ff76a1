/*
 * Produces the TimeProvider returned by CoreModule.timeProvider, invoking the module on each get
 * and holding no value between calls. checkNotNullFromProvides ensures consumers never receive
 * null; a null result throws a NullPointerException instead.
 */
package com.welrivex.yourparkingspace.di;

import com.welrivex.yourparkingspace.auth.domain.TimeProvider;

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
public final class CoreModule_TimeProviderFactory implements Factory<TimeProvider> {
  private final CoreModule module;

  public CoreModule_TimeProviderFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return timeProvider(module);
  }

  public static CoreModule_TimeProviderFactory create(CoreModule module) {
    return new CoreModule_TimeProviderFactory(module);
  }

  // The same null-checked call serves both the factory's get and direct static use.
  public static TimeProvider timeProvider(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.timeProvider());
  }
}
