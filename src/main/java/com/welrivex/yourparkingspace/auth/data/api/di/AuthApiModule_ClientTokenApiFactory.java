/*
 * Builds ClientTokenApi through the module's clientTokenApi method, which pairs the given Retrofit
 * with the module's client id and secret constants and an AuthTokenMapper. The Retrofit must be
 * the one without token interceptors, as the @NoAuth qualifier on the module parameter requires,
 * so getting a client token never needs a token. Each get asks both providers and returns a new
 * instance, or throws NullPointerException if the module returns null.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import com.welrivex.yourparkingspace.auth.data.api.ClientTokenApi;
import com.welrivex.yourparkingspace.auth.data.api.mapper.AuthTokenMapper;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthApiModule_ClientTokenApiFactory implements Factory<ClientTokenApi> {
  private final AuthApiModule module;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<AuthTokenMapper> authTokenMapperProvider;

  public AuthApiModule_ClientTokenApiFactory(AuthApiModule module, Provider<Retrofit> retrofitProvider, Provider<AuthTokenMapper> authTokenMapperProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.authTokenMapperProvider = authTokenMapperProvider;
  }

  @Override
  public ClientTokenApi get() {
    return clientTokenApi(module, retrofitProvider.get(), authTokenMapperProvider.get());
  }

  public static AuthApiModule_ClientTokenApiFactory create(AuthApiModule module, Provider<Retrofit> retrofitProvider, Provider<AuthTokenMapper> authTokenMapperProvider) {
    return new AuthApiModule_ClientTokenApiFactory(module, retrofitProvider, authTokenMapperProvider);
  }

  public static ClientTokenApi clientTokenApi(AuthApiModule instance, Retrofit retrofit, AuthTokenMapper authTokenMapper) {
    return Preconditions.checkNotNullFromProvides(instance.clientTokenApi(retrofit, authTokenMapper));
  }
}
