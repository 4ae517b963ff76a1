/*
 * Creates an AuthTokenInterceptor by passing an AuthTokenStore from its provider straight to the
 * interceptor's constructor, once per get call.
 */
package com.welrivex.yourparkingspace.auth.data.api.interceptor;

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthTokenInterceptor_Factory implements Factory<AuthTokenInterceptor> {
  private final Provider<AuthTokenStore> tokenStoreProvider;

  public AuthTokenInterceptor_Factory(Provider<AuthTokenStore> tokenStoreProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public AuthTokenInterceptor get() {
    return newInstance(tokenStoreProvider.get());
  }

  public static AuthTokenInterceptor_Factory create(Provider<AuthTokenStore> tokenStoreProvider) {
    return new AuthTokenInterceptor_Factory(tokenStoreProvider);
  }

  public static AuthTokenInterceptor newInstance(AuthTokenStore tokenStore) {
    // No module method or null check sits in between, so whatever store is passed, null included,
    // goes to the constructor as is.
    return new AuthTokenInterceptor(tokenStore);
  }
}
