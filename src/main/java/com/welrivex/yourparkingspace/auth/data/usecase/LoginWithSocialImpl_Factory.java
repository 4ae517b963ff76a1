/*
 * Builds LoginWithSocialImpl from a GetClientToken use case, a user AuthTokenStore and an AuthApi.
 * get() resolves each provider when it is called and passes the results to newInstance, so each
 * call yields a new use case.
 */
package com.welrivex.yourparkingspace.auth.data.usecase;

import com.welrivex.yourparkingspace.auth.data.api.AuthApi;
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginWithSocialImpl_Factory implements Factory<LoginWithSocialImpl> {
  private final Provider<GetClientToken> getClientTokenProvider;

  private final Provider<AuthTokenStore> userTokenStoreProvider;

  private final Provider<AuthApi> authApiProvider;

  /**
   * Parameters here run client-token use case, store, then API, the reverse of the email login
   * factory. Because all three types differ, a call in the wrong order fails to compile instead of
   * wiring the wrong dependency.
   */
  public LoginWithSocialImpl_Factory(Provider<GetClientToken> getClientTokenProvider,
      Provider<AuthTokenStore> userTokenStoreProvider, Provider<AuthApi> authApiProvider) {
    this.getClientTokenProvider = getClientTokenProvider;
    this.userTokenStoreProvider = userTokenStoreProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public LoginWithSocialImpl get() {
    return newInstance(getClientTokenProvider.get(), userTokenStoreProvider.get(), authApiProvider.get());
  }

  public static LoginWithSocialImpl_Factory create(
      Provider<GetClientToken> getClientTokenProvider,
      Provider<AuthTokenStore> userTokenStoreProvider, Provider<AuthApi> authApiProvider) {
    return new LoginWithSocialImpl_Factory(getClientTokenProvider, userTokenStoreProvider, authApiProvider);
  }

  public static LoginWithSocialImpl newInstance(GetClientToken getClientToken,
      AuthTokenStore userTokenStore, AuthApi authApi) {
    return new LoginWithSocialImpl(getClientToken, userTokenStore, authApi);
  }
}
