/*
 * Supplies a CoroutineScope to Dagger by delegating to CoreModule.applicationScope each time get
 * is called. This class keeps no cached value of its own. The static create and applicationScope
 * methods let callers build the factory or obtain the value directly. checkNotNullFromProvides
 * turns a null from the module into a NullPointerException.
 */
package com.welrivex.yourparkingspace.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ApplicationScopeFactory implements Factory<CoroutineScope> {
  private final CoreModule module;

  public CoreModule_ApplicationScopeFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return applicationScope(module);
  }

  public static CoreModule_ApplicationScopeFactory create(CoreModule module) {
    return new CoreModule_ApplicationScopeFactory(module);
  }

  public static CoroutineScope applicationScope(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.applicationScope());
  }
}
