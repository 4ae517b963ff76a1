/*
 * Produces CheckSocialIsConnectedImpl objects whose only dependency is an AuthApi. get() resolves
 * that API through the stored provider when it is called, not when the factory is built, and
 * forwards it to newInstance, so every get() call returns a newly constructed instance.
 */
package com.welrivex.yourparkingspace.auth.data.usecase;

import com.welrivex.yourparkingspace.auth.data.api.AuthApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CheckSocialIsConnectedImpl_Factory implements Factory<CheckSocialIsConnectedImpl> {
  private final Provider<AuthApi> authApiProvider;

  public CheckSocialIsConnectedImpl_Factory(Provider<AuthApi> authApiProvider) {
    this.authApiProvider = authApiProvider;
  }

  @Override
  public CheckSocialIsConnectedImpl get() {
    return newInstance(authApiProvider.get());
  }

  public static CheckSocialIsConnectedImpl_Factory create(Provider<AuthApi> authApiProvider) {
    return new CheckSocialIsConnectedImpl_Factory(authApiProvider);
  }

  public static CheckSocialIsConnectedImpl newInstance(AuthApi authApi) {
    return new CheckSocialIsConnectedImpl(authApi);
  }
}
