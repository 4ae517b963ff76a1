/*
 * Exposes the String from CoreModule.merchantName as a Dagger Factory and calls the module again
 * on each get. If the module returns null, the null check in merchantName fails with a
 * NullPointerException instead of passing null on.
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
public final class CoreModule_MerchantNameFactory implements Factory<String> {
  private final CoreModule module;

  public CoreModule_MerchantNameFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return merchantName(module);
  }

  public static CoreModule_MerchantNameFactory create(CoreModule module) {
    return new CoreModule_MerchantNameFactory(module);
  }

  // Shared by get and by outside callers, so the null check applies on both paths.
  public static String merchantName(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.merchantName());
  }
}
