/*
 * Builds ClearUserAuthTokenImpl around an AuthTokenStore fetched from the provider only when get()
 * runs. The parameter type does not tell the user store apart from the client store, so the store
 * instance the use case receives depends entirely on the provider passed to create().
 */
package com.welrivex.yourparkingspace.auth.data.usecase;

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ClearUserAuthTokenImpl_Factory implements Factory<ClearUserAuthTokenImpl> {
  private final Provider<AuthTokenStore> userTokenStoreProvider;

  public ClearUserAuthTokenImpl_Factory(Provider<AuthTokenStore> userTokenStoreProvider) {
    this.userTokenStoreProvider = userTokenStoreProvider;
  }

  @Override
  public ClearUserAuthTokenImpl get() {
    return newInstance(userTokenStoreProvider.get());
  }

  public static ClearUserAuthTokenImpl_Factory create(
      Provider<AuthTokenStore> userTokenStoreProvider) {
    return new ClearUserAuthTokenImpl_Factory(userTokenStoreProvider);
  }

  /**
   * Takes the store directly, so callers that already hold one need no provider.
   */
  public static ClearUserAuthTokenImpl newInstance(AuthTokenStore userTokenStore) {
    return new ClearUserAuthTokenImpl(userTokenStore);
  }
}
