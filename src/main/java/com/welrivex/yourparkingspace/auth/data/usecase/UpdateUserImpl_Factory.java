/*
 * Assembles UpdateUserImpl from a UserApi, a MemoryCache and a user AuthTokenStore, and of these
 * factories it is the only one using UserApi instead of AuthApi. get() resolves the three
 * providers in constructor order on every call and passes them to newInstance. create() and the
 * factory constructor accept the same providers in the same order.
 */
package com.welrivex.yourparkingspace.auth.data.usecase;

import com.welrivex.yourparkingspace.auth.data.api.UserApi;
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.common.local.MemoryCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateUserImpl_Factory implements Factory<UpdateUserImpl> {
  private final Provider<UserApi> userApiProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  /**
   * Typed only as AuthTokenStore, so the provider handed to create() alone decides whether the
   * user or the client store is injected.
   */
  private final Provider<AuthTokenStore> userTokenStoreProvider;

  public UpdateUserImpl_Factory(Provider<UserApi> userApiProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<AuthTokenStore> userTokenStoreProvider) {
    this.userApiProvider = userApiProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.userTokenStoreProvider = userTokenStoreProvider;
  }

  @Override
  public UpdateUserImpl get() {
    return newInstance(userApiProvider.get(), memoryCacheProvider.get(), userTokenStoreProvider.get());
  }

  public static UpdateUserImpl_Factory create(Provider<UserApi> userApiProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<AuthTokenStore> userTokenStoreProvider) {
    return new UpdateUserImpl_Factory(userApiProvider, memoryCacheProvider, userTokenStoreProvider);
  }

  public static UpdateUserImpl newInstance(UserApi userApi, MemoryCache memoryCache,
      AuthTokenStore userTokenStore) {
    return new UpdateUserImpl(userApi, memoryCache, userTokenStore);
  }
}
