package com.welrivex.yourparkingspace.auth.presentation.login;

import com.welrivex.yourparkingspace.auth.domain.usecase.CheckSocialIsConnected;
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithSocial;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LoginViewModel from two use cases. Every get() creates a new view model and takes each
 * use case fresh from its provider.
 */
@DaggerGenerated
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginWithSocial> loginWithSocialProvider;

  private final Provider<CheckSocialIsConnected> checkSocialIsConnectedProvider;

  public LoginViewModel_Factory(Provider<LoginWithSocial> loginWithSocialProvider,
      Provider<CheckSocialIsConnected> checkSocialIsConnectedProvider) {
    this.loginWithSocialProvider = loginWithSocialProvider;
    this.checkSocialIsConnectedProvider = checkSocialIsConnectedProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(loginWithSocialProvider.get(), checkSocialIsConnectedProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginWithSocial> loginWithSocialProvider,
      Provider<CheckSocialIsConnected> checkSocialIsConnectedProvider) {
    return new LoginViewModel_Factory(loginWithSocialProvider, checkSocialIsConnectedProvider);
  }

  /**
   * The argument order must match the LoginViewModel constructor, with social login first and the
   * connection check second. The two types differ, so a mismatch fails to compile.
   */
  public static LoginViewModel newInstance(LoginWithSocial loginWithSocial,
      CheckSocialIsConnected checkSocialIsConnected) {
    return new LoginViewModel(loginWithSocial, checkSocialIsConnected);
  }
}
