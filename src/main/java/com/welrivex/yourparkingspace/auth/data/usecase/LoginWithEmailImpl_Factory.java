/*
 * Creates LoginWithEmailImpl from an AuthApi, an AuthTokenStore and a GetClientToken use case, so
 * this login path depends on the client-token use case resolved from the graph. get() resolves the
 * three providers at call time and forwards them to newInstance in constructor order.
 */
package com.welrivex.yourparkingspace.auth.data.usecase;

import com.welrivex.yourparkingspace.auth.data.api.AuthApi;
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginWithEmailImpl_Factory implements Factory<LoginWithEmailImpl> {
  private final Provider<AuthApi> authApiProvider;

  /**
   * Only typed as AuthTokenStore, and nothing here limits it to the user or the client store, so
   * the provider given to create() fixes which store is injected.
   */
  private final Provider<AuthTokenStore> authTokenStoreProvider;

  private final Provider<GetClientToken> getClientTokenProvider;

  public LoginWithEmailImpl_Factory(Provider<AuthApi> authApiProvider,
      Provider<AuthTokenStore> authTokenStoreProvider,
      Provider<GetClientToken> getClientTokenProvider) {
    this.authApiProvider = authApiProvider;
    this.authTokenStoreProvider = authTokenStoreProvider;
    this.getClientTokenProvider = getClientTokenProvider;
  }

  @Override
  public LoginWithEmailImpl get() {
    return newInstance(authApiProvider.get(), authTokenStoreProvider.get(), getClientTokenProvider.get());
  }

  public static LoginWithEmailImpl_Factory create(Provider<AuthApi> authApiProvider,
      Provider<AuthTokenStore> authTokenStoreProvider,
      Provider<GetClientToken> getClientTokenProvider) {
    return new LoginWithEmailImpl_Factory(authApiProvider, authTokenStoreProvider, getClientTokenProvider);
  }

  public static LoginWithEmailImpl newInstance(AuthApi authApi, AuthTokenStore authTokenStore,
      GetClientToken getClientToken) {
    return new LoginWithEmailImpl(authApi, authTokenStore, getClientToken);
  }
}
