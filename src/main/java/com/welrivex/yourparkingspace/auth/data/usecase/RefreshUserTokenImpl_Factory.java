/*
 * Creates RefreshUserTokenImpl from a user AuthTokenStore, an AuthApi and a TimeProvider,
 * resolving each from its provider in that order on every get() call. GetClientTokenImpl and
 * AuthTokenMapper also depend on TimeProvider, so all three take their time source through the
 * same binding type.
 */
package com.welrivex.yourparkingspace.auth.data.usecase;

import com.welrivex.yourparkingspace.auth.data.api.AuthApi;
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.auth.domain.TimeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RefreshUserTokenImpl_Factory implements Factory<RefreshUserTokenImpl> {
  private final Provider<AuthTokenStore> userTokenStoreProvider;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<TimeProvider> timeProvider;

  public RefreshUserTokenImpl_Factory(Provider<AuthTokenStore> userTokenStoreProvider,
      Provider<AuthApi> authApiProvider, Provider<TimeProvider> timeProvider) {
    this.userTokenStoreProvider = userTokenStoreProvider;
    this.authApiProvider = authApiProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public RefreshUserTokenImpl get() {
    return newInstance(userTokenStoreProvider.get(), authApiProvider.get(), timeProvider.get());
  }

  public static RefreshUserTokenImpl_Factory create(
      Provider<AuthTokenStore> userTokenStoreProvider, Provider<AuthApi> authApiProvider,
      Provider<TimeProvider> timeProvider) {
    return new RefreshUserTokenImpl_Factory(userTokenStoreProvider, authApiProvider, timeProvider);
  }

  /**
   * Direct entry for callers that already hold the three dependencies; arguments follow the
   * constructor's store, API, time order.
   */
  public static RefreshUserTokenImpl newInstance(AuthTokenStore userTokenStore, AuthApi authApi,
      TimeProvider timeProvider) {
    return new RefreshUserTokenImpl(userTokenStore, authApi, timeProvider);
  }
}
