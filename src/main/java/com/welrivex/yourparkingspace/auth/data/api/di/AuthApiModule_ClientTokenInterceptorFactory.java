/*
 * Supplies the client-token AuthTokenInterceptor by passing a store from its provider to the
 * module's clientTokenInterceptor method. The store must be the @ClientToken one, because the same
 * store and interceptor types also carry the user token and only the qualifier separates them.
 * Each get makes a new interceptor over the store and throws NullPointerException if the module
 * returns null.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import com.welrivex.yourparkingspace.auth.data.api.interceptor.AuthTokenInterceptor;
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthApiModule_ClientTokenInterceptorFactory implements Factory<AuthTokenInterceptor> {
  private final AuthApiModule module;
  private final Provider<AuthTokenStore> tokenStoreProvider;

  public AuthApiModule_ClientTokenInterceptorFactory(AuthApiModule module, Provider<AuthTokenStore> tokenStoreProvider) {
    this.module = module;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public AuthTokenInterceptor get() {
    return clientTokenInterceptor(module, tokenStoreProvider.get());
  }

  public static AuthApiModule_ClientTokenInterceptorFactory create(AuthApiModule module, Provider<AuthTokenStore> tokenStoreProvider) {
    return new AuthApiModule_ClientTokenInterceptorFactory(module, tokenStoreProvider);
  }

  public static AuthTokenInterceptor clientTokenInterceptor(AuthApiModule instance, AuthTokenStore tokenStore) {
    return Preconditions.checkNotNullFromProvides(instance.clientTokenInterceptor(tokenStore));
  }
}
