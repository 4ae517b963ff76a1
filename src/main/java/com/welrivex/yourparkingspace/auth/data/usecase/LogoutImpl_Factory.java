/*
 * Provides LogoutImpl, which depends on the ClearUserAuthToken use case, not on a token store
 * directly, plus a MemoryCache. get() resolves both providers at call time and passes them to
 * newInstance, so logout is built on whatever ClearUserAuthToken binding the graph supplies.
 */
package com.welrivex.yourparkingspace.auth.data.usecase;

import com.welrivex.yourparkingspace.auth.domain.usecase.ClearUserAuthToken;
import com.welrivex.yourparkingspace.common.local.MemoryCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LogoutImpl_Factory implements Factory<LogoutImpl> {
  private final Provider<ClearUserAuthToken> clearUserAuthTokenProvider;

  /**
   * MemoryCache is also injected into UpdateUserImpl; whether both get one instance depends on how
   * the component scopes this binding.
   */
  private final Provider<MemoryCache> memoryCacheProvider;

  public LogoutImpl_Factory(Provider<ClearUserAuthToken> clearUserAuthTokenProvider,
      Provider<MemoryCache> memoryCacheProvider) {
    this.clearUserAuthTokenProvider = clearUserAuthTokenProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  @Override
  public LogoutImpl get() {
    return newInstance(clearUserAuthTokenProvider.get(), memoryCacheProvider.get());
  }

  public static LogoutImpl_Factory create(Provider<ClearUserAuthToken> clearUserAuthTokenProvider,
      Provider<MemoryCache> memoryCacheProvider) {
    return new LogoutImpl_Factory(clearUserAuthTokenProvider, memoryCacheProvider);
  }

  public static LogoutImpl newInstance(ClearUserAuthToken clearUserAuthToken,
      MemoryCache memoryCache) {
    return new LogoutImpl(clearUserAuthToken, memoryCache);
  }
}
