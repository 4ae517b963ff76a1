/*
 * Builds SignUpWithEmailImpl from an AuthApi and the LoginWithEmail use case, so the sign-up use
 * case holds a reference to the email login use case. get() resolves both providers when it is
 * called and hands them to newInstance.
 */
package com.welrivex.yourparkingspace.auth.data.usecase;

import com.welrivex.yourparkingspace.auth.data.api.AuthApi;
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithEmail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SignUpWithEmailImpl_Factory implements Factory<SignUpWithEmailImpl> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<LoginWithEmail> loginWithEmailProvider;

  public SignUpWithEmailImpl_Factory(Provider<AuthApi> authApiProvider,
      Provider<LoginWithEmail> loginWithEmailProvider) {
    this.authApiProvider = authApiProvider;
    this.loginWithEmailProvider = loginWithEmailProvider;
  }

  @Override
  public SignUpWithEmailImpl get() {
    // Both providers are called anew on each get(), so each sign-up instance gets whatever
    // LoginWithEmail the provider returns at that moment.
    return newInstance(authApiProvider.get(), loginWithEmailProvider.get());
  }

  public static SignUpWithEmailImpl_Factory create(Provider<AuthApi> authApiProvider,
      Provider<LoginWithEmail> loginWithEmailProvider) {
    return new SignUpWithEmailImpl_Factory(authApiProvider, loginWithEmailProvider);
  }

  public static SignUpWithEmailImpl newInstance(AuthApi authApi, LoginWithEmail loginWithEmail) {
    return new SignUpWithEmailImpl(authApi, loginWithEmail);
  }
}
