/*
 * Creates a LoginEmailViewModel whose only dependency is the LoginWithEmail use case. get() takes
 * the use case from its provider and passes it to newInstance, which calls the constructor, so
 * every get() returns a separate view model instance.
 */
package com.welrivex.yourparkingspace.auth.presentation.login;

import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithEmail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginEmailViewModel_Factory implements Factory<LoginEmailViewModel> {
  private final Provider<LoginWithEmail> loginWithEmailProvider;

  public LoginEmailViewModel_Factory(Provider<LoginWithEmail> loginWithEmailProvider) {
    this.loginWithEmailProvider = loginWithEmailProvider;
  }

  @Override
  public LoginEmailViewModel get() {
    return newInstance(loginWithEmailProvider.get());
  }

  public static LoginEmailViewModel_Factory create(
      Provider<LoginWithEmail> loginWithEmailProvider) {
    return new LoginEmailViewModel_Factory(loginWithEmailProvider);
  }

  public static LoginEmailViewModel newInstance(LoginWithEmail loginWithEmail) {
    return new LoginEmailViewModel(loginWithEmail);
  }
}
