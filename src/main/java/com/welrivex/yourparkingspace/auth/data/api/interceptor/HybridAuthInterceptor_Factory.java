/*
 * Creates a HybridAuthInterceptor from two AuthTokenStore instances, a user store and a client
 * store, each taken from its own provider whenever get runs.
 */
package com.welrivex.yourparkingspace.auth.data.api.interceptor;

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HybridAuthInterceptor_Factory implements Factory<HybridAuthInterceptor> {
  private final Provider<AuthTokenStore> userTokenStoreProvider;

  private final Provider<AuthTokenStore> clientTokenStoreProvider;

  /**
   * Both providers have the same type, so only position tells them apart: the first argument
   * becomes the user store and the second the client store, and swapping them would compile but
   * hand the interceptor its stores in reversed roles.
   */
  public HybridAuthInterceptor_Factory(Provider<AuthTokenStore> userTokenStoreProvider,
      Provider<AuthTokenStore> clientTokenStoreProvider) {
    this.userTokenStoreProvider = userTokenStoreProvider;
    this.clientTokenStoreProvider = clientTokenStoreProvider;
  }

  @Override
  public HybridAuthInterceptor get() {
    return newInstance(userTokenStoreProvider.get(), clientTokenStoreProvider.get());
  }

  public static HybridAuthInterceptor_Factory create(
      Provider<AuthTokenStore> userTokenStoreProvider,
      Provider<AuthTokenStore> clientTokenStoreProvider) {
    return new HybridAuthInterceptor_Factory(userTokenStoreProvider, clientTokenStoreProvider);
  }

  public static HybridAuthInterceptor newInstance(AuthTokenStore userTokenStore,
      AuthTokenStore clientTokenStore) {
    return new HybridAuthInterceptor(userTokenStore, clientTokenStore);
  }
}
