/*
 * Builds SignupSocialViewModel objects for Dagger from four providers: the social login and user
 * update use cases, the coroutine dispatcher bound for the main role, and the social auth
 * providers. get() asks every provider for a value each time and passes them to newInstance, so
 * each call gives a new view model and nothing is cached.
 */
package com.welrivex.yourparkingspace.auth.presentation.signup;

import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithSocial;
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProviders;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SignupSocialViewModel on every get(), in the order of its constructor.
 */
@DaggerGenerated
public final class SignupSocialViewModel_Factory implements Factory<SignupSocialViewModel> {
  private final Provider<LoginWithSocial> loginWithSocialProvider;

  private final Provider<UpdateUser> updateUserProvider;

  /**
   * Which dispatcher this actually supplies depends on the binding behind the provider, not on
   * this class.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<SocialAuthProviders> socialAuthProvidersProvider;

  public SignupSocialViewModel_Factory(Provider<LoginWithSocial> loginWithSocialProvider, Provider<UpdateUser> updateUserProvider, Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<SocialAuthProviders> socialAuthProvidersProvider) {
    this.loginWithSocialProvider = loginWithSocialProvider;
    this.updateUserProvider = updateUserProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.socialAuthProvidersProvider = socialAuthProvidersProvider;
  }

  @Override
  public SignupSocialViewModel get() {
    // The arguments are positional and follow the constructor's order. All four have distinct
    // types, so a swap fails to compile rather than mixing values.
    return newInstance(loginWithSocialProvider.get(), updateUserProvider.get(), mainDispatcherProvider.get(), socialAuthProvidersProvider.get());
  }

  public static SignupSocialViewModel_Factory create(Provider<LoginWithSocial> loginWithSocialProvider, Provider<UpdateUser> updateUserProvider, Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<SocialAuthProviders> socialAuthProvidersProvider) {
    return new SignupSocialViewModel_Factory(loginWithSocialProvider, updateUserProvider, mainDispatcherProvider, socialAuthProvidersProvider);
  }

  public static SignupSocialViewModel newInstance(LoginWithSocial loginWithSocial, UpdateUser updateUser, CoroutineDispatcher mainDispatcher, SocialAuthProviders socialAuthProviders) {
    return new SignupSocialViewModel(loginWithSocial, updateUser, mainDispatcher, socialAuthProviders);
  }
}
