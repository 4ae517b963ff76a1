/*
 * Lets Dagger construct PasswordResetViewModel with its ForgotPassword dependency. get() resolves
 * ForgotPassword from the provider and passes it to newInstance, which calls the constructor
 * directly.
 */
package com.welrivex.yourparkingspace.auth.presentation.login.passwordReset;

import com.welrivex.yourparkingspace.auth.domain.usecase.ForgotPassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PasswordResetViewModel on every get().
 */
@DaggerGenerated
public final class PasswordResetViewModel_Factory implements Factory<PasswordResetViewModel> {
  private final Provider<ForgotPassword> forgotPasswordProvider;

  public PasswordResetViewModel_Factory(Provider<ForgotPassword> forgotPasswordProvider) {
    this.forgotPasswordProvider = forgotPasswordProvider;
  }

  @Override
  public PasswordResetViewModel get() {
    return newInstance(forgotPasswordProvider.get());
  }

  public static PasswordResetViewModel_Factory create(Provider<ForgotPassword> forgotPasswordProvider) {
    return new PasswordResetViewModel_Factory(forgotPasswordProvider);
  }

  /**
   * Calls the constructor with no null check, unlike the module-method factories, which use
   * checkNotNullFromProvides.
   */
  public static PasswordResetViewModel newInstance(ForgotPassword forgotPassword) {
    return new PasswordResetViewModel(forgotPassword);
  }
}
