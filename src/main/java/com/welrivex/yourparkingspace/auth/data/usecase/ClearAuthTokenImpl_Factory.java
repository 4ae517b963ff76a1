/*
 * Creates ClearAuthTokenImpl objects for Dagger, passing each one an AuthTokenStore taken from a
 * Provider when get() is called. create wraps a Provider, and newInstance is the only place the
 * constructor is called.
 */
package com.welrivex.yourparkingspace.auth.data.usecase;

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClearAuthTokenImpl_Factory implements Factory<ClearAuthTokenImpl> {
  private final Provider<AuthTokenStore> userTokenStoreProvider;

  public ClearAuthTokenImpl_Factory(Provider<AuthTokenStore> userTokenStoreProvider) {
    this.userTokenStoreProvider = userTokenStoreProvider;
  }

  @Override
  public ClearAuthTokenImpl get() {
    // The store is fetched at get() time, not at construction, so the Provider's scope decides
    // whether instances share one store.
    return newInstance(userTokenStoreProvider.get());
  }

  public static ClearAuthTokenImpl_Factory create(
      Provider<AuthTokenStore> userTokenStoreProvider) {
    return new ClearAuthTokenImpl_Factory(userTokenStoreProvider);
  }

  public static ClearAuthTokenImpl newInstance(AuthTokenStore userTokenStore) {
    return new ClearAuthTokenImpl(userTokenStore);
  }
}
