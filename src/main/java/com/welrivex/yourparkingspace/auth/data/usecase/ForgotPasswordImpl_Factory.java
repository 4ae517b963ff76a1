/*
 * Constructs ForgotPasswordImpl for injection: get() calls the AuthApi provider and hands the
 * result to newInstance, which calls the constructor. The factory keeps only the provider, never
 * an AuthApi, so the API is resolved anew on each get() call.
 */
package com.welrivex.yourparkingspace.auth.data.usecase;

import com.welrivex.yourparkingspace.auth.data.api.AuthApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ForgotPasswordImpl_Factory implements Factory<ForgotPasswordImpl> {
  private final Provider<AuthApi> authApiProvider;

  public ForgotPasswordImpl_Factory(Provider<AuthApi> authApiProvider) {
    this.authApiProvider = authApiProvider;
  }

  @Override
  public ForgotPasswordImpl get() {
    return newInstance(authApiProvider.get());
  }

  public static ForgotPasswordImpl_Factory create(Provider<AuthApi> authApiProvider) {
    return new ForgotPasswordImpl_Factory(authApiProvider);
  }

  public static ForgotPasswordImpl newInstance(AuthApi authApi) {
    return new ForgotPasswordImpl(authApi);
  }
}
