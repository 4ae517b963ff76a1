package com.welrivex.yourparkingspace.auth.presentation.login;

import com.welrivex.yourparkingspace.auth.domain.usecase.CheckSocialIsConnected;
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithSocial;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds LoginViewModel from two use cases and the main dispatcher. Every get() creates a new view
 * model and takes each use case fresh from its provider.
 */
@DaggerGenerated
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginWithSocial> loginWithSocialProvider;

  private final Provider<CheckSocialIsConnected> checkSocialIsConnectedProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public LoginViewModel_Factory(Provider<LoginWithSocial> loginWithSocialProvider,
      Provider<CheckSocialIsConnected> checkSocialIsConnectedProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.loginWithSocialProvider = loginWithSocialProvider;
    this.checkSocialIsConnectedProvider = checkSocialIsConnectedProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(loginWithSocialProvider.get(), checkSocialIsConnectedProvider.get(), mainDispatcherProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginWithSocial> loginWithSocialProvider,
      Provider<CheckSocialIsConnected> checkSocialIsConnectedProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new LoginViewModel_Factory(loginWithSocialProvider, checkSocialIsConnectedProvider, mainDispatcherProvider);
  }

  /**
   * The argument order must match the LoginViewModel constructor, with social login first and the
   * connection check second, then the dispatcher. The types differ, so a mismatch fails to compile.
   */
  public static LoginViewModel newInstance(LoginWithSocial loginWithSocial,
      CheckSocialIsConnected checkSocialIsConnected, CoroutineDispatcher mainDispatcher) {
    return new LoginViewModel(loginWithSocial, checkSocialIsConnected, mainDispatcher);
  }
}
