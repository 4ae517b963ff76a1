/*
 * Creates LogoutImpl objects for Dagger, handing each one the ClearAuthToken use case from a
 * Provider. get() resolves the Provider, and newInstance calls the constructor.
 */
package com.welrivex.yourparkingspace.data.account.usecase;

import com.welrivex.yourparkingspace.auth.domain.usecase.ClearAuthToken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogoutImpl_Factory implements Factory<LogoutImpl> {
  // Typed against ClearAuthToken, so LogoutImpl receives whichever implementation the graph binds
  // to that type.
  private final Provider<ClearAuthToken> clearAuthTokenProvider;

  public LogoutImpl_Factory(Provider<ClearAuthToken> clearAuthTokenProvider) {
    this.clearAuthTokenProvider = clearAuthTokenProvider;
  }

  @Override
  public LogoutImpl get() {
    return newInstance(clearAuthTokenProvider.get());
  }

  public static LogoutImpl_Factory create(Provider<ClearAuthToken> clearAuthTokenProvider) {
    return new LogoutImpl_Factory(clearAuthTokenProvider);
  }

  public static LogoutImpl newInstance(ClearAuthToken clearAuthToken) {
    return new LogoutImpl(clearAuthToken);
  }
}
