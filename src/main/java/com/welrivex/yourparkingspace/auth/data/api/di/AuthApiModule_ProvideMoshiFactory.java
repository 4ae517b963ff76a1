/*
 * Supplies Moshi to Dagger by calling AuthApiModule.provideMoshi, which takes no dependencies. A
 * null result throws through checkNotNullFromProvides.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import com.squareup.moshi.Moshi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthApiModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final AuthApiModule module;

  public AuthApiModule_ProvideMoshiFactory(AuthApiModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    // Calls the module again on every get(); any reuse of one Moshi instance comes from the
    // component's scoping.
    return provideMoshi(module);
  }

  public static AuthApiModule_ProvideMoshiFactory create(AuthApiModule module) {
    return new AuthApiModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(AuthApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
