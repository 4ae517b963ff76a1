/*
 * Supplies the String from CoreModule.versionName through a Dagger Factory, calling the module
 * again each time get runs. A null from the module throws a NullPointerException rather than
 * reaching consumers.
 */
package com.welrivex.yourparkingspace.di;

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
public final class CoreModule_VersionNameFactory implements Factory<String> {
  private final CoreModule module;

  public CoreModule_VersionNameFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return versionName(module);
  }

  public static CoreModule_VersionNameFactory create(CoreModule module) {
    return new CoreModule_VersionNameFactory(module);
  }

  // get delegates here, so every path to the value passes through the one null check.
  public static String versionName(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.versionName());
  }
}
