/*
 * Assembles GetClientTokenImpl from three dependencies: the client token API, an AuthTokenStore
 * and a TimeProvider. get() resolves all three providers on every call and passes them to
 * newInstance in the constructor's parameter order. create() and the factory constructor take the
 * providers in that same order.
 */
package com.welrivex.yourparkingspace.auth.data.usecase;

import com.welrivex.yourparkingspace.auth.data.api.ClientTokenApi;
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.auth.domain.TimeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GetClientTokenImpl_Factory implements Factory<GetClientTokenImpl> {
  private final Provider<ClientTokenApi> clientTokenApiProvider;

  /**
   * The type alone does not tell the client store apart from the user store, so the provider
   * passed to create() decides which store this use case gets.
   */
  private final Provider<AuthTokenStore> clientTokenStoreProvider;

  private final Provider<TimeProvider> timeProvider;

  public GetClientTokenImpl_Factory(Provider<ClientTokenApi> clientTokenApiProvider,
      Provider<AuthTokenStore> clientTokenStoreProvider, Provider<TimeProvider> timeProvider) {
    this.clientTokenApiProvider = clientTokenApiProvider;
    this.clientTokenStoreProvider = clientTokenStoreProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public GetClientTokenImpl get() {
    // Each provider is invoked in the order the GetClientTokenImpl constructor lists its
    // parameters.
    return newInstance(clientTokenApiProvider.get(), clientTokenStoreProvider.get(), timeProvider.get());
  }

  public static GetClientTokenImpl_Factory create(
      Provider<ClientTokenApi> clientTokenApiProvider,
      Provider<AuthTokenStore> clientTokenStoreProvider, Provider<TimeProvider> timeProvider) {
    return new GetClientTokenImpl_Factory(clientTokenApiProvider, clientTokenStoreProvider, timeProvider);
  }

  public static GetClientTokenImpl newInstance(ClientTokenApi clientTokenApi,
      AuthTokenStore clientTokenStore, TimeProvider timeProvider) {
    return new GetClientTokenImpl(clientTokenApi, clientTokenStore, timeProvider);
  }
}
