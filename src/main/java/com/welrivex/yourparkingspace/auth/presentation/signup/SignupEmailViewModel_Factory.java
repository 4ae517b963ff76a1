/*
 * Creates SignupEmailViewModel objects for Dagger. get() asks the SignUpWithEmail provider for a
 * use case and passes it to newInstance, which calls the constructor. Nothing is cached here, so
 * every get() builds a new view model, and newInstance lets code build one from a use case it
 * already holds.
 */
package com.welrivex.yourparkingspace.auth.presentation.signup;

import com.welrivex.yourparkingspace.auth.domain.usecase.SignUpWithEmail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SignupEmailViewModel on every get().
 */
@DaggerGenerated
public final class SignupEmailViewModel_Factory implements Factory<SignupEmailViewModel> {
  private final Provider<SignUpWithEmail> signUpWithEmailProvider;

  public SignupEmailViewModel_Factory(Provider<SignUpWithEmail> signUpWithEmailProvider) {
    this.signUpWithEmailProvider = signUpWithEmailProvider;
  }

  @Override
  public SignupEmailViewModel get() {
    return newInstance(signUpWithEmailProvider.get());
  }

  public static SignupEmailViewModel_Factory create(Provider<SignUpWithEmail> signUpWithEmailProvider) {
    return new SignupEmailViewModel_Factory(signUpWithEmailProvider);
  }

  public static SignupEmailViewModel newInstance(SignUpWithEmail signUpWithEmail) {
    return new SignupEmailViewModel(signUpWithEmail);
  }
}
