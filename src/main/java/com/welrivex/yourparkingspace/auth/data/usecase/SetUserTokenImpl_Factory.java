/*
 * Builds SetUserTokenImpl objects for Dagger by taking an AuthTokenStore from the stored provider
 * on each get call and passing it to the constructor.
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
public final class SetUserTokenImpl_Factory implements Factory<SetUserTokenImpl> {
  private final Provider<AuthTokenStore> userTokenStoreProvider;

  public SetUserTokenImpl_Factory(Provider<AuthTokenStore> userTokenStoreProvider) {
    this.userTokenStoreProvider = userTokenStoreProvider;
  }

  @Override
  public SetUserTokenImpl get() {
    // The store is fetched on every call, so whether all token setters share one store is decided
    // by that provider, not here.
    return newInstance(userTokenStoreProvider.get());
  }

  public static SetUserTokenImpl_Factory create(
      Provider<AuthTokenStore> userTokenStoreProvider) {
    return new SetUserTokenImpl_Factory(userTokenStoreProvider);
  }

  public static SetUserTokenImpl newInstance(AuthTokenStore userTokenStore) {
    return new SetUserTokenImpl(userTokenStore);
  }
}
