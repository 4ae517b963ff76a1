/*
 * Creates a RefreshUserTokenInterceptor from a RefreshUserToken and a Logout, both fetched from
 * their providers on every get call and passed directly to the constructor.
 */
package com.welrivex.yourparkingspace.auth.data.api.interceptor;

import com.welrivex.yourparkingspace.auth.domain.usecase.Logout;
import com.welrivex.yourparkingspace.auth.domain.usecase.RefreshUserToken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RefreshUserTokenInterceptor_Factory implements Factory<RefreshUserTokenInterceptor> {
  /**
   * Held as a provider rather than an instance, so no RefreshUserToken is obtained until get runs.
   */
  private final Provider<RefreshUserToken> refreshUserTokenProvider;

  private final Provider<Logout> logoutProvider;

  public RefreshUserTokenInterceptor_Factory(Provider<RefreshUserToken> refreshUserTokenProvider,
      Provider<Logout> logoutProvider) {
    this.refreshUserTokenProvider = refreshUserTokenProvider;
    this.logoutProvider = logoutProvider;
  }

  @Override
  public RefreshUserTokenInterceptor get() {
    // The refresh provider is asked before the logout provider, matching the constructor's
    // parameter order; no null check is applied to either value.
    return newInstance(refreshUserTokenProvider.get(), logoutProvider.get());
  }

  public static RefreshUserTokenInterceptor_Factory create(
      Provider<RefreshUserToken> refreshUserTokenProvider, Provider<Logout> logoutProvider) {
    return new RefreshUserTokenInterceptor_Factory(refreshUserTokenProvider, logoutProvider);
  }

  public static RefreshUserTokenInterceptor newInstance(RefreshUserToken refreshUserToken,
      Logout logout) {
    return new RefreshUserTokenInterceptor(refreshUserToken, logout);
  }
}
