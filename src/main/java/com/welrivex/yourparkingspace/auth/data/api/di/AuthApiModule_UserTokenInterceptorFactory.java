/*
 * Supplies an AuthTokenInterceptor through the module's userTokenInterceptor method, feeding it an
 * AuthTokenStore taken from the token store provider on each get call. The static
 * userTokenInterceptor method lets a caller that already holds a store skip the provider.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import com.welrivex.yourparkingspace.auth.data.api.interceptor.AuthTokenInterceptor;
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthApiModule_UserTokenInterceptorFactory implements Factory<AuthTokenInterceptor> {
  private final AuthApiModule module;

  /**
   * Consulted once per get call; whether that yields a fresh or a shared store depends on how this
   * provider is bound.
   */
  private final Provider<AuthTokenStore> tokenStoreProvider;

  public AuthApiModule_UserTokenInterceptorFactory(AuthApiModule module,
      Provider<AuthTokenStore> tokenStoreProvider) {
    this.module = module;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public AuthTokenInterceptor get() {
    return userTokenInterceptor(module, tokenStoreProvider.get());
  }

  public static AuthApiModule_UserTokenInterceptorFactory create(AuthApiModule module,
      Provider<AuthTokenStore> tokenStoreProvider) {
    return new AuthApiModule_UserTokenInterceptorFactory(module, tokenStoreProvider);
  }

  public static AuthTokenInterceptor userTokenInterceptor(AuthApiModule instance,
      AuthTokenStore tokenStore) {
    // The module's result is null-checked; a null return raises a NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.userTokenInterceptor(tokenStore));
  }
}
