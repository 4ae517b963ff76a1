/*
 * Creates CheckAccountExistsImpl objects for Dagger, resolving an AuthApi from its provider each
 * time get() runs and passing it to newInstance. create() is how a component builds the factory,
 * and newInstance lets callers that already hold an AuthApi skip the provider.
 */
package com.welrivex.yourparkingspace.auth.data.usecase;

import com.welrivex.yourparkingspace.auth.data.api.AuthApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CheckAccountExistsImpl_Factory implements Factory<CheckAccountExistsImpl> {
  private final Provider<AuthApi> authApiProvider;

  public CheckAccountExistsImpl_Factory(Provider<AuthApi> authApiProvider) {
    this.authApiProvider = authApiProvider;
  }

  @Override
  public CheckAccountExistsImpl get() {
    return newInstance(authApiProvider.get());
  }

  public static CheckAccountExistsImpl_Factory create(Provider<AuthApi> authApiProvider) {
    return new CheckAccountExistsImpl_Factory(authApiProvider);
  }

  public static CheckAccountExistsImpl newInstance(AuthApi authApi) {
    return new CheckAccountExistsImpl(authApi);
  }
}
